package app.account

import app.algorithm.dao.FollowingEntity
import app.api.ApiRequest
import app.api.FollowUserRequest
import app.flow.callAny
import app.migration.SessionManager
import app.request.CacheBackedRequest
import com.milerix.app.box.Following
import io.reactivex.Observable

/**
 * The follow button's request: unfollows the user when the stored following state says the user
 * is followed, follows otherwise, and emits the new state (true when now following) once the
 * server has accepted it, and stores it locally.
 */
class FollowingCheck(private val userId: String) : CacheBackedRequest<Boolean>() {

    override fun getState(): Int = 2

    override fun action(): Observable<Boolean> {
        val following = FollowingEntity.isFollowing(userId)
        val request = if (following) ApiRequest("unfollowUser", mapOf("user_id" to userId)) else FollowUserRequest(userId)
        return request.callAny().map { !following }.doOnNext { now ->
            // The new state is kept where the button and the own following list read it.
            val row = FollowingEntity.findById("${SessionManager.userId}_$userId") ?: Following(sid = "${SessionManager.userId}_$userId",
                from = SessionManager.userId ?: "", to = userId)
            FollowingEntity.box.put(row.apply { value = now; updated = System.currentTimeMillis(); status = 1 })
        }
    }
}
