/*
 * Turns user ids into HTML anchors linking to /u/ plus the id, with text "@" plus the description,
 * both HTML-escaped.
 */
package app.event

import android.text.TextUtils
import app.migration.UserCache
import app.theme.ThemeManager

object UserLinkifier {

    fun linkUsers(users: List<String>): List<String> {
        val list = ArrayList<String>()
        for (id in users) {
            val user = UserCache.getUser(id)
            val checked = user?.let {
                val id = TextUtils.htmlEncode(it.id.toString())
                val description = TextUtils.htmlEncode(it.description.toString())
                val userName = StringBuilder().append('@').append(description).toString()
                // Theme colors are read but not used in the link markup.
                val primaryColor = ThemeManager.instance.getTheme().primaryTextColor
                val mentionColor = ThemeManager.instance.getTheme().mentionColor
                "<a class=\"user-link-tag\" href=\"/u/$id\">$userName</a>"
            }
            // Ids missing from UserCache are dropped, so the result keeps input order but can be
            // shorter than the input.
            if (checked != null) {
                list.add(checked)
            }
        }
        return list
    }
}
