/*
 * Holds a user's fixed id with a changeable username and avatar.
 */
package app.model2

data class BaseUser(
    val id: String,
    var username: String,
    var avatar: String,
)
