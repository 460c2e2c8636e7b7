/*
 * Writes the given string into the holder's createdText view.
 */
package app.feed.comment

import app.feed.comment.reply.CommentReplyViewHolder

class TextSetter(val holder: CommentReplyViewHolder) : Function1<String, Unit> {

    override fun invoke(e: String) {
        holder.createdText.text=e
    }
}
