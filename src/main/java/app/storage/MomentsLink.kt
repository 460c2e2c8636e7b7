/*
 * The TaggedValue for type "t", coloured with the theme's mention colour instead of primary text.
 */
package app.storage

import app.theme.ThemeManager

class MomentsLink(id: String, value: String) :
    TaggedValue("moments-link-tag", "t", id, value) {
    override val styleIndex: Int = ThemeManager.instance.theme.mentionColor
}
