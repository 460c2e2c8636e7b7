/*
 * Joins the text of every reply into one string, using joinToString's default ", " separator:
 * replies "a" and "b" give "a, b".
 */
package app.feed.comment.reply

import app.feed.comment.ItemCommentModel

object ReplyContentSummary : (ItemCommentModel) -> String {
    override fun invoke(comment: ItemCommentModel): String {
        return comment.replies.map { it.content.toString() }.joinToString(transform = IdentityTransform)
    }
}
