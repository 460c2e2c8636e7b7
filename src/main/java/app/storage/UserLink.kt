/*
 * The TaggedValue for type "u", coloured with the theme's mention colour.
 */
package app.storage

import app.theme.ThemeManager

class UserLink(id: String, value: String) :
    TaggedValue("user-link-tag", "u", id, value) {
    override val styleIndex: Int = ThemeManager.instance.theme.mentionColor
}
