/*
 * Deletes a post for its author, following the same flow as comment deletion. action runs
 * DeletePostRequest only when the signed-in uid equals postUserId and maps its result through
 * ConstantTrueMapper. itemsOf turns a result into a PostDeleted event.
 */
package app.post.actions

import android.text.TextUtils
import app.api.ConstantTrueMapper
import app.api.DeletePostRequest
import app.api.IdentityMapper
import app.event.PostDeleted
import app.flow.callMap
import app.glide.composeLoading
import app.request.CacheBackedRequest
import com.google.firebase.auth.FirebaseAuth

class DeletePostAction(private val postId: String,
            private val postUserId: String) : CacheBackedRequest<Boolean>() {

    override fun getState(): Int = 2

    @Suppress("UNCHECKED_CAST")
    override fun action(): io.reactivex.Observable<Boolean> {
        // A null or empty uid, or one that differs from postUserId, produces an empty observable
        // that completes without a value. composeLoading(150) wraps both branches.
        return FirebaseAuth.getInstance().uid.let {
            (if (it != null && !TextUtils.isEmpty(it)) {
                (if (it == postUserId) {
                    DeletePostRequest(postId).callMap()
                            .map(ConstantTrueMapper)
                } else {
                    io.reactivex.Observable.empty<Boolean>()
                }).map(IdentityMapper) as io.reactivex.Observable<Boolean>
            } else {
                io.reactivex.Observable.empty<Boolean>()
            }).composeLoading(150)
        }
    }

    override fun itemsOf(data: Boolean): List<Any> {
        return listOf(PostDeleted(postId))
    }

}
