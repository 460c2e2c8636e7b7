/*
 * Sets the comment text and shows the view only for non-empty text; empty text hides the view with
 * GONE.
 */
package app.feed.comment

import app.feed.comment.reply.CommentReplyViewHolder

import android.view.View
import android.text.SpannedString

class CommentTextBinder(val holder:BindModelsLambda) : Function1<SpannedString, Unit>
{
    override fun invoke(ss: SpannedString) {
        holder.contentText.visibility=if(ss.isNotEmpty()) View.VISIBLE else View.GONE
        holder.contentText.text=ss
    }

}
