/*
 * Builds an Rx stream that follows a user, topic or production by id for the signed-in account.
 * The request is chosen by type: 0 for a user, 1 for a topic, 2 for a production. An empty id, an
 * unknown type or no signed-in uid gives an empty stream that completes without emitting, so
 * nothing is sent.
 */
package app.follow

import android.text.TextUtils
import app.api.FollowProductionRequest
import app.api.FollowProductionToUnit
import app.api.FollowTopicRequest
import app.api.FollowTopicToUnit
import app.api.FollowUserRequest
import app.api.FollowUserToUnit
import app.api.IdentityMapper
import app.request.CacheBackedRequest
import app.flow.callAny
import app.util.helpers.wrapped
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable

class FollowLoader(val id: String, val type: Int) :
        CacheBackedRequest<Unit>() {
    override fun getState() = 2

    override fun action(): Observable<Unit> {

        // An empty id skips the Firebase lookup and returns an empty stream at once.
        return if (id.isNotEmpty()) {
            val myObservable = when (type) {
                // Each branch reads the current uid itself, and a null or empty uid means no
                // signed-in user, so the request is never built.
                0 -> FirebaseAuth.getInstance().uid.let { userId ->
                    when {
                        userId != null && !TextUtils.isEmpty(userId) -> FollowUserRequest(id).callAny()
                                .map(FollowUserToUnit)
                                .map(IdentityMapper)
                        else -> Observable.empty<Unit>()
                    }
                }.wrapped()
                1 -> FirebaseAuth.getInstance().uid.let { userId ->
                    when {
                        userId != null && !TextUtils.isEmpty(userId) -> FollowTopicRequest(id).callAny()
                                .map(FollowTopicToUnit)
                                .map(IdentityMapper)
                        else -> Observable.empty<Unit>()
                    }
                }
                2 -> FirebaseAuth.getInstance().uid.let { userId ->
                    when {
                        userId != null && !TextUtils.isEmpty(userId) -> FollowProductionRequest(id).callAny()
                                .map(FollowProductionToUnit)
                                .map(IdentityMapper)
                        else -> Observable.empty<Unit>()
                    }
                }
                else -> Observable.empty<Unit>().wrapped()
            }
            // Cast so every branch, with or without wrapped, matches the declared Observable<Unit>
            // return type.
            myObservable as Observable<Unit>
        } else {
            Observable.empty()
        }
    }

}
