/*
 * Sealed pair of variants, Viewer and Member, each wrapping one SimpleUserModel user.
 */
package app.post.actions

import app.following.model.SimpleUserModel

sealed class BaseUserAction(val user: SimpleUserModel) {
    class Viewer(user: SimpleUserModel) : BaseUserAction(user)
    class Member(user: SimpleUserModel) : BaseUserAction(user)
}
