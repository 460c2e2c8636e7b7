/*
 * Callable that flips the like state of a presenter's current post by sending a dislike request if
 * it is saved, otherwise a like request.
 */
package app.feed.comment

import app.migration.SessionManager
import app.post.actions.DislikePostAction
import app.post.actions.LikePostAction

class LikeToggleAction<M : PostModel>(private val viewModel: CommentPresenter<M>) : (String) -> Unit {
    override fun invoke(it: String) {
        val postModel = viewModel.currentModel()
        val action = if (postModel.saved) {
            DislikePostAction(postModel.content, postModel.postId)
        } else {
            LikePostAction(postModel.content, postModel.postId)
        }
        // The subscription is held in session-wide disposables, not a view holder's; the String
        // argument is ignored.
        SessionManager.instance.disposables.add(action.request().subscribe())
    }
}
