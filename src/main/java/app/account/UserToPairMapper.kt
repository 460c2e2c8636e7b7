/*
 * Wraps a loaded user as a UserInfoPart with a null profile, for PairMerger to combine.
 */
package app.account

import app.following.model.SimpleUserModel
import io.reactivex.functions.Function

internal object UserToPairMapper : Function<SimpleUserModel, UserInfoPart> {
    override fun apply(user: SimpleUserModel): UserInfoPart {
        return UserInfoPart(user, null)
    }
}
