package app.account

import app.following.model.ProfileModel
import app.following.model.SimpleUserModel

/**
 * A user together with the profile, as UserInfoLoader joins them.
 */
data class UserInfo(val user: SimpleUserModel, val profile: ProfileModel)
