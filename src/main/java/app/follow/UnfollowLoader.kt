/*
 * Removes a follow by id, choosing the unfollow request by type: 0 for a user, 1 for a topic, 2
 * for a production. Each response is mapped to Unit. An empty id, an unknown type or no signed-in
 * uid yields an empty stream that completes without sending anything.
 */
package app.follow

import android.text.TextUtils
import app.api.UnfollowProductionRequest
import app.api.UnfollowTopicRequest
import app.api.UnfollowUserRequest
import app.api.UnfollowUserToUnit
import app.api.DiscardItemToUnit
import app.api.DiscardToUnit
import app.api.IdentityMapper
import app.request.CacheBackedRequest
import app.flow.callAny
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable

class UnfollowLoader(val id: String, val type: Int)
    :   CacheBackedRequest<Unit>() {
    override fun getState() = 2

    /**
     * Expression body, so the return type comes from this when, and both arms give
     * Observable<Unit>.
     */
    override fun action() = when {
        id.isNotEmpty() -> {
            val myObservable = when (type) {
                // The uid is read at call time, and a null or empty one means signed out, so no
                // request is built.
                0 -> FirebaseAuth.getInstance().uid.let { userId ->
                    when {
                        userId != null && !TextUtils.isEmpty(userId) -> UnfollowUserRequest(id).callAny()
                                .map(UnfollowUserToUnit)
                                .map(IdentityMapper)
                        else -> Observable.empty<Unit>()
                    }
                }
                1 -> FirebaseAuth.getInstance().uid.let { userId ->
                    when {
                        userId != null && !TextUtils.isEmpty(userId) -> UnfollowTopicRequest(id).callAny()
                                .map(DiscardItemToUnit)
                                .map(IdentityMapper)
                        else -> Observable.empty<Unit>()
                    }
                }
                2 -> FirebaseAuth.getInstance().uid.let { userId ->
                    when {
                        userId != null && !TextUtils.isEmpty(userId) -> UnfollowProductionRequest(id).callAny()
                                .map(DiscardToUnit)
                                .map(IdentityMapper)
                        else -> Observable.empty<Unit>()
                    }
                }
                else -> Observable.empty<Unit>()
            }
            // Cast so all type branches share the Observable<Unit> return type.
            myObservable as Observable<Unit>
        }
        else -> Observable.empty<Unit>()
    }


}
