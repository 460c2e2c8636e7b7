/*
 * Toggles the like on the owner's current post; the String it is called with is unused.
 */
package app.feed.postdetail

import app.migration.SessionManager
import app.post.actions.DislikePostAction
import app.post.actions.LikePostAction

class LikeRequestHandler(clickAction: LikeClickAction): (String) -> Unit {

    val clickAction = clickAction

    /**
     * A saved post sends DislikePostAction, any other LikePostAction; with no currentPost nothing
     * is sent.
     */
    override fun invoke(p1: String) {
        (this.clickAction.owner.getModel() as PostDetailFeedPresenter).currentPost?.let {
            (if (it.saved) DislikePostAction(it.content, it.postId)
            else LikePostAction(it.content, it.postId)).request().subscribe()
                .also { disposable -> SessionManager.disposables.add(disposable) }
        }
    }
}
