/*
 * A one-argument callback that starts a like or a dislike action for a comment, chosen by the
 * constructor's like flag.
 */
package app.event

import app.post.actions.DislikeCommentAction
import app.post.actions.LikeCommentAction

class StartSyncHandler(
    private val like: Boolean,
    private val commentId: String,
    private val postId: String,
    private val ownerId: String,
) : Function1<String, Unit> {

    override fun invoke(simpleId: String) {
        if (like) {
            // subscribe() with no callbacks starts the action but handles neither its result nor
            // its errors.
            LikeCommentAction(commentId, postId, ownerId).execute().subscribe()
        } else {
            DislikeCommentAction(postId, ownerId).execute().subscribe()
        }
    }
}
