/*
 * Binds reply rows with the item_empty layout. The showContent flag decides whether the base class
 * binds the actions or only the view-thread text is hidden.
 */
package app.post.reply

import app.feed.comment.CommentViewBinder
import app.feed.comment.reply.CommentReplyViewHolder
import androidx.core.view.isVisible
import com.milerix.app.R

open class EmptyReplyDelegate(private val showContent: Boolean) :
    CommentViewBinder<MentionReplyModel>() {

    override fun getItemCount(): Int
        = R.layout.item_empty

    override fun bindActions(
        holder: CommentReplyViewHolder,
        expanded: Boolean,
        viewModel: MentionReplyModel
    ) {
        if (showContent) {
            super.bindActions(holder, expanded, viewModel)
        } else {
            // With showContent false, none of the base action binding runs, and a missing
            // viewThreadText is skipped by the safe call.
            holder.viewThreadText?.isVisible = false
        }
    }
}
