/*
 * Builds a UserInfo for one user by subscribing to the user load and the profile load at once.
 * Each result is tagged as a UserInfoPart, and the first two emissions are joined in PairMerger.
 */
package app.account

import app.following.model.SimpleUserModel
import app.following.model.ProfileModel
import app.request.CacheBackedRequest
import io.reactivex.Observable

class UserInfoLoader @JvmOverloads constructor(userId: String) :
        CacheBackedRequest<UserInfo>() {

    private val userSource = UserProfile(userId, false)
    private val profileSource = ProfileLoader(userId, false)

    override fun action(): Observable<UserInfo> {
        return Observable.merge(userSource.load()
                .map(UserToPairMapper),
                profileSource.load()
                        .map(ProfileToPairMapper))
                .buffer(2)
                .map(PairMerger)
    }

    /**
     * Assembles the result from both sources' cached data when both exist; if either is missing,
     * it falls back to this request's own cache.
     */
    override fun getCachedData(): UserInfo? {
        val simpleUserModel = userSource.getCachedData()
        val profileModel = profileSource.getCachedData()

        return if (simpleUserModel != null && profileModel != null) {
            UserInfo(simpleUserModel as SimpleUserModel, profileModel as ProfileModel)
        } else {
            super.getCachedData() as UserInfo?
        }
    }
}
