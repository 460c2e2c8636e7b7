/*
 * Writes a like count as decimal text into the holder's like label.
 */
package app.feed.comment

import app.feed.comment.reply.CommentReplyViewHolder

class CountSetter(val holder: CommentReplyViewHolder) : Function1<Int, Unit> {

    override fun invoke(e: Int) {
        holder.likeText.text=e.toString()
    }
}
