/*
 * Posts a reply comment on a post for a signed-in user. The optional image is uploaded first, and
 * CreateCommentFunction builds the comment from the upload result and every reply field. itemsOf
 * then turns the created CommentModel into a ReplyAdded event for the post.
 */
package app.post.actions

import android.text.TextUtils
import app.api.CreateCommentFunction
import app.api.IdentityMapper
import app.api.UploadedImageMapper
import app.api.Uploader
import app.event.ReplyAdded
import app.glide.composeLoadingWithDefault
import app.model.topic.CommentModel
import app.puzzle.color.PuzzleColorAlgorithm
import app.request.CacheBackedRequest
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable

class PostReply(
        val postId: String,
        val replyUserId: String,
        val replyCommentId: String,
        val rootCommentId: String,
        val replyRootCommentId: String,
        val content: String,
        val image: String,
        val topicMap: Map<String, String>,
        val userMap: Map<String, String>,
        val atUsers: List<String>,
        val topics: List<String>,
        val algorithms: Map<String, PuzzleColorAlgorithm>
) : CacheBackedRequest<CommentModel>() {
    override fun action(): Observable<CommentModel> {
        // The uid is read each time action() runs, not at construction, so a sign-in change made
        // after the request was built is seen.
        val uid = FirebaseAuth.getInstance().uid
        // posting needs a signed-in user
        val reply: Observable<CommentModel> = if (uid != null && !TextUtils.isEmpty(uid)) {
            // an empty image path means the reply has no image
            Uploader.uploadImages(listOf(image).filter { it.isNotEmpty() }, 3120)
                    .map(UploadedImageMapper)
                    .flatMap(CreateCommentFunction(uid, image, algorithms, postId, replyUserId, replyCommentId,
                            rootCommentId, replyRootCommentId, content, userMap, atUsers, topicMap, topics))
                    .map(IdentityMapper) as Observable<CommentModel>
        } else {
            // Without a user, nothing is uploaded or created and the stream completes without
            // emitting.
            Observable.empty()
        }
        // The loading wrapper is applied on both branches, the empty one included.
        return reply.composeLoadingWithDefault()
    }

    override fun itemsOf(data: CommentModel) = listOf(ReplyAdded(postId, data))

    fun retryable() = true

    override fun getState() = 2
}
