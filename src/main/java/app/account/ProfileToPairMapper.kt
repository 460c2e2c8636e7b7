/*
 * Wraps a loaded profile as a UserInfoPart with a null user, for PairMerger to combine.
 */
package app.account

import app.following.model.ProfileModel
import io.reactivex.functions.Function

internal object ProfileToPairMapper : Function<ProfileModel, UserInfoPart> {
    override fun apply(profile: ProfileModel): UserInfoPart {
        return UserInfoPart(null, profile)
    }
}
