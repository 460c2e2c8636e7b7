/*
 * Binds thread reply rows with the item_thread_reply layout. It always hides the view-thread text
 * and never calls the base action binding.
 */
package app.post.reply

import app.feed.comment.CommentViewBinder
import app.feed.comment.reply.CommentReplyViewHolder
import androidx.core.view.isVisible
import com.milerix.app.R

open class ThreadReplyDelegate : CommentViewBinder<ThreadReplyModel>() {

    override fun getItemCount(): Int
        = R.layout.item_thread_reply

    override fun bindActions(
        holder: CommentReplyViewHolder,
        expanded: Boolean,
        viewModel: ThreadReplyModel
    ) {
        holder.viewThreadText?.isVisible = false
    }
}
