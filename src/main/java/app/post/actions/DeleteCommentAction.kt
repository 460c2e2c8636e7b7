/*
 * Deletes one comment. action checks the signed-in Firebase uid against the comment's author
 * before calling DeleteCommentRequest, and wraps the result with composeLoading(150). itemsOf
 * turns a result into a CommentDeleted event for the post and comment ids.
 */
package app.post.actions

import android.text.TextUtils
import app.api.AlwaysTruePredicate
import app.api.DeleteCommentRequest
import app.api.IdentityMapper
import app.event.CommentDeleted
import app.flow.callMap
import app.glide.composeLoading
import app.request.CacheBackedRequest
import com.google.firebase.auth.FirebaseAuth

class DeleteCommentAction(private val commentId: String, private val commentUserId: String, private val postId: String)
    : CacheBackedRequest<Boolean>() {

    override fun getState(): Int = 2

    @Suppress("UNCHECKED_CAST")
    override fun action(): io.reactivex.Observable<Boolean> {
        val postId = postId
        val commentId = commentId
        val commentUserId = commentUserId

        val currentUser = FirebaseAuth.getInstance().uid
        // Only the comment's own author triggers the request. A null, empty or different uid
        // yields an empty observable, so no Boolean is emitted.
        val upload = if (currentUser != null && !TextUtils.isEmpty(currentUser)) {
            (if (currentUser == commentUserId) {
                DeleteCommentRequest(postId, commentId).callMap()
                        .map(AlwaysTruePredicate)
            } else {
                io.reactivex.Observable.empty<Boolean>()
            }).map(IdentityMapper) as io.reactivex.Observable<Boolean>
        } else {
            io.reactivex.Observable.empty<Boolean>()
        }
        return upload.composeLoading(150)
    }

    override fun itemsOf(data: Boolean): List<Any> {
        return listOf(CommentDeleted(postId, commentId))
    }
}
