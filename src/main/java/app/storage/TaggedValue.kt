/*
 * A sealed family of link values, each holding a tag, a type letter, an id, display text and a
 * theme colour index. parse pulls these parts out of an anchor-style string and picks the subclass
 * by its type letter.
 */
package app.storage

import app.theme.ThemeManager

sealed class TaggedValue(
    val tag: String,
    val type: String,
    val id: String,
    val value: String
) {
    open val styleIndex: Int = ThemeManager.instance.theme.primaryTextColor

    companion object {
        fun parse(link: String): TaggedValue {
            // For <a class="x" href="#u/42">Ann</a>, the value is "Ann", start points at '#', the
            // type is "u" and the id is "42". This substring runs outside the try, so a string
            // with no '<' throws to the caller instead of falling back to UnknownLink.
            val value = link.substring(link.indexOf(">") + 1, link.lastIndexOf("<"))
            return try {
                val start = link.indexOf("\" href=\"") + 8
                val type = link.substring(start + 1, start + 2)
                val id = link.substring(start + 3, link.indexOf(">") - 1)
                when (type) {
                    "u" -> UserLink(id, value)
                    "t" -> MomentsLink(id, value)
                    "l" -> AlgorithmLinkTag(id, value)
                    else -> UnknownLink(id, value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                UnknownLink("", value)
            }
        }
    }
}
