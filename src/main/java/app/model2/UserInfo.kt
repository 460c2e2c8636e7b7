/*
 * Exposes an index, count and title, plus a setter for the avatar URL.
 */
package app.model2

interface UserInfo {
    val index: Int
    val count: Int
    val title: String

    fun setAvatar(aUrl: String)
}
