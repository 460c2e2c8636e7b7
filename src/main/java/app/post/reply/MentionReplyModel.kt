/*
 * Builds the shown text of a reply comment. A reply to the root, or one with no reply target, uses
 * the base text. Other replies get a prefix that names the linked users before the post content.
 */
package app.post.reply

import android.text.SpannedString
import app.event.UserLinkifier
import app.text.span.LinkifiedText
import app.flow.getStringRes
import app.model.topic.CommentModel
import app.model.topic.NormalPostDataModel
import app.feed.comment.CommentItemModel
import com.milerix.app.R

class MentionReplyModel(
    postId: String,
    userId: String,
    comment: CommentModel,
    rootCommentId: String
) : CommentItemModel(postId, userId, comment, rootCommentId) {

    override fun buildContentText(
        comment: CommentModel,
        data: NormalPostDataModel,
        rootCommentId: String
    ): SpannedString {
        // Example: an empty replyCommentId, or one equal to rootCommentId, returns the base class
        // text unchanged.
        if (comment.replyCommentId.isEmpty() || comment.replyCommentId == rootCommentId) {
            return super.buildContentText(comment, data, rootCommentId)
        }
        val users = comment.replyUsers
        val message = data.content
        val mentioned = UserLinkifier.linkUsers(users)
        // If no users yield links, only the content is linkified, with no prefix.
        val formattedMessage = if (mentioned.isEmpty()) {
            LinkifiedText(message).text
        } else {
            // Example with linked users A and B: the replying_to string, a space, "A, B", then ":
            // " and the content, all linkified together.
            val string = buildString {
                append(getStringRes(R.string.replying_to))
                append(' ')
                append(mentioned.joinToString(", ") { it })
                append(": ")
                append(message)
            }
            LinkifiedText(string).text
        }
        return formattedMessage
    }
}
