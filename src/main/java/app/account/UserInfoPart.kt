/*
 * Carries one half of a UserInfo: the mappers set either the user or the profile and leave the
 * other null.
 */
package app.account

import app.following.model.ProfileModel
import app.following.model.SimpleUserModel

internal data class UserInfoPart(val user: SimpleUserModel?, val profile: ProfileModel?) {
    override fun toString(): String = "UserInfo_(user=$user, profile=$profile)"
}
