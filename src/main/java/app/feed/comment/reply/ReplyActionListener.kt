/*
 * Opens the full reply list for a comment: a click posts a ShowReplyListFragment event with the
 * post id, the post author id and the comment id.
 */
package app.feed.comment.reply

import android.view.View
import app.event.ShowReplyListFragment
import app.feed.comment.ItemCommentModel
import app.flow.postEvent

class ReplyActionListener(private val adapter: CommentReplyAdapter, private val model: ItemCommentModel) :
    View.OnClickListener {
    override fun onClick(view: View) {
        postEvent(
            ShowReplyListFragment(
                model.postId,
                model.postUserId,
                model.id
            )
        )
    }
}
