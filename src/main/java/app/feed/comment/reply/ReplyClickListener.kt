/*
 * Starts InputCommentActivity to answer one tapped reply. It passes the reply's raw text, the post
 * id, the reply's author and id, the parent comment id, and a root id. The Pair is one reply with
 * the slot view it was zipped to in the adapter.
 */
package app.feed.comment.reply

import android.view.View
import app.feed.comment.ItemCommentModel
import com.milerix.app.ui.feed.InputCommentActivity
import com.milerix.base.widget.TextViewClick

class ReplyClickListener(
    private val reply: Pair<ItemCommentReplyModel, TextViewClick>,
    private val itemView: View,
    private val model: ItemCommentModel
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        InputCommentActivity.start(
            itemView.context,
            reply.first.originContent,
            model.postId,
            reply.first.userId,
            reply.first.id,
            model.id,
            // A reply without a root becomes the root itself
            reply.first.replyRootCommentId.ifEmpty { reply.first.id }
        )
    }
}
