/*
 * Runs when the topic screen's post action fires and picks what to open from the current
 * TopicModel's type. Type 0 goes straight to the new-post screen. Type 1 first shows a two-item
 * dialog, post or review, and passes the chosen launcher object through checkUser. Any other type,
 * such as the -1 the presenter uses before the topic is known, does nothing.
 */
package app.feed.topic.review

import app.feed.post.review.LaunchNewPostActivityWithExtra
import app.feed.post.review.PostReviewLauncher
import app.flow.getStringRes
import app.flow.postEvent
import app.post.images.checkUser
import app.storage.FailedToast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.feed.post.PostNewPostActivity
import com.milerix.app.ui.feed.topic.TopicActivity

class TopicPostAction(private val parent: TopicActivity) : () -> Unit {
    override fun invoke() {
        if ((parent.viewModel.currentModel() as TopicModel).type == 0) {
            PostNewPostActivity.start(parent, (parent.viewModel.currentModel() as TopicModel).topicId, (parent.viewModel.currentModel() as TopicModel).title)
        } else if ((parent.viewModel.currentModel() as TopicModel).type == 1) {
            // Type 1 topics let the user choose between writing a post and writing a review
            val actionDialog = MaterialDialog(parent)
            // The model is read again inside the click callback, so the choice uses the state at
            // the moment of the click, not when the dialog opened.
            actionDialog.listItems(items = listOf(getStringRes(R.string.post), getStringRes(R.string.review))) { _, index, _ ->
                if (index == 0) {
                    // A post tied to content needs a content id, so picking Post does nothing
                    // while contentId is empty.
                    if ((parent.viewModel.currentModel() as TopicModel).contentId.isNotEmpty()) {
                        parent.checkUser(LaunchNewPostActivityWithExtra(parent, (parent.viewModel.currentModel() as TopicModel).topicId, (parent.viewModel.currentModel() as TopicModel).title, (parent.viewModel.currentModel() as TopicModel).contentId))
                    }
                } else if (index == 1) {
                    // An empty postId means no review is recorded yet; once SetReviewed has set
                    // one, picking Review shows a toast instead of reopening the editor.
                    if ((parent.viewModel.currentModel() as TopicModel).postId.isEmpty()) {
                        parent.checkUser(PostReviewLauncher(parent, (parent.viewModel.currentModel() as TopicModel).contentId, (parent.viewModel.currentModel() as TopicModel).title, (parent.viewModel.currentModel() as TopicModel).topicId, (parent.viewModel.currentModel() as TopicModel).userRating))
                    } else {
                        postEvent(FailedToast(getStringRes(R.string.you_have_published_the_review)))
                    }
                }
            }
            actionDialog.show()
        }
    }
}
