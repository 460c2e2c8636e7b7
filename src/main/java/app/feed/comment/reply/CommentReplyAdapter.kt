/*
 * Shows a preview of a comment's replies in three fixed text slots, plus a "read more" label that
 * carries the total reply count. createViewHolder sets theme colours and touch effects once for
 * each created view. bindViewHolder then fills the slots from model.replies and hides the slots
 * and section it does not need. A tap on a reply slot goes to ReplyClickListener to answer that
 * reply. A tap on "read more" goes to ReplyActionListener to open the full reply list.
 */
package app.feed.comment.reply

import android.view.View
import android.view.ViewGroup
import app.feed.comment.CommentViewBinder
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.subscribeThemeDefault
import app.storage.TouchEffect
import app.work.rx.bindData
import app.work.rx.initAndDispose
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_comment_reply_layout.view.readMore
import kotlinx.android.synthetic.main.item_comment_reply_layout.view.reply1
import kotlinx.android.synthetic.main.item_comment_reply_layout.view.reply2
import kotlinx.android.synthetic.main.item_comment_reply_layout.view.reply3
import kotlinx.android.synthetic.main.item_comment_reply_layout.view.replyLayout

class CommentReplyAdapter : CommentViewBinder<CommentReplyViewModel>() {
    override fun bindViewHolder(
        viewHolder: CommentReplyViewHolder,
        viewModel: CommentReplyViewModel,
        position: Int
    ) {
        // The base binder's binding runs first, so the reply section is filled after the shared
        // comment fields.
        super.bindViewHolder(viewHolder, viewModel, position)
        val view = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables) {
            // ReplyContentSummary turns the model into one joined string of reply texts, and
            // bindData receives it together with this block.
            bindData(ReplyContentSummary, {
                val model = viewModel.model
                val replies = model.replies
                // With no replies the whole section is hidden and the rest of the block is
                // skipped, so readMore keeps whatever state it had before.
                if (replies.isEmpty()) {
                    view.replyLayout.visibility = View.GONE
                } else {
                    view.replyLayout.visibility = View.VISIBLE
                    val contentViews = listOf(
                        view.reply1,
                        view.reply2,
                        view.reply3
                    )
                    // zip stops at the shorter list, so only the first three replies get a slot:
                    // with five replies, the fourth and fifth are not shown.
                    replies.zip(contentViews).forEach {
                        it.second.visibility = View.VISIBLE
                        it.second.text = it.first.content
                        // Each listener keeps its own reply and view pair, so a tap knows which
                        // reply it came from.
                        it.second.setOnClickListener(ReplyClickListener(it, view, model))
                    }
                    (replies.size until contentViews.size).forEach {
                        // Slots after the last reply are hidden: with one reply, indices 1 and 2
                        // (reply2 and reply3) are hidden, and with three or more replies the range
                        // is empty.
                        contentViews[it].visibility = View.GONE
                    }
                    // "Read more" is only offered when every reply slot is filled
                    view.readMore.visibility = if (replies.size != contentViews.size) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    // The label is the read_more string followed by the reply count in brackets, so a
                    // count of 12 ends in "(12)".
                    view.readMore.text = "${StringBuilder()
                        .append(getStringRes(R.string.read_more)).append('(')
                        .append(model.replyCount)
                        .append(')')
                        .toString()}"

                    // Unlike the slot listeners, this one receives only the comment, because it
                    // opens the list for the whole comment.
                    view.readMore.setOnClickListener(ReplyActionListener(this@CommentReplyAdapter, model))
                }
            }, null)
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): CommentReplyViewHolder {
        val holder = super.createViewHolder(view, parent)
        // Colours, background and touch effects are set here for each created view rather than on
        // every bind.
        subscribeThemeDefault {
            view.background = createSolidDrawable(dividerColor, 2.dpToPx())
            view.reply1.setTextColor(primaryTextColor)
            view.reply2.setTextColor(primaryTextColor)
            view.reply3.setTextColor(primaryTextColor)
            view.reply1.setOnTouchListener(TouchEffect)
            view.reply2.setOnTouchListener(TouchEffect)
            view.reply3.setOnTouchListener(TouchEffect)
            view.readMore.setTextColor(mentionColor)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return R.layout.item_comment_reply_layout
    }
}
