/*
 * Builds the shown text of a thread reply. Reply user ids are looked up in UserCache and turned
 * into HTML user links. When any are found and the comment is not the root, the text is a
 * replying_to prefix and those links before the post content, linkified. Otherwise the base class
 * text is used.
 */
package app.post.reply

import android.text.SpannedString
import app.text.span.LinkifiedText
import app.flow.getStringRes
import app.migration.UserCache
import app.model.topic.CommentModel
import app.model.topic.NormalPostDataModel
import app.feed.comment.CommentItemModel
import app.theme.ThemeManager
import com.milerix.app.R

class ThreadReplyModel(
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
        // Ids that the cache cannot resolve are dropped, so an unknown user adds no link.
        val mentions = comment.replyUsers
            .mapNotNull { UserCache.getUser(it) }
            .map { user ->
                val id = user.id
                // Example: a user with id 42 and description sam becomes an anchor of class
                // user-link-tag pointing to /u/42 with the text @sam.
                val value = "@${user.description}"
                // The theme colours are looked up but the link markup does not use them
                val textColor = ThemeManager.theme.primaryTextColor
                val linkColor = ThemeManager.theme.mentionColor
                "<a class=\"user-link-tag\" href=\"/u/$id\">$value</a>"
            }
        // This checks comment.id against the root, whereas MentionReplyModel checks
        // replyCommentId; either no resolved users or the root comment itself falls back to the
        // base text.
        val message = if (mentions.isNotEmpty() && comment.id != rootCommentId) {
            // Links are joined by a single space, unlike the comma-separated list in
            // MentionReplyModel.
            val baseMessage = StringBuilder()
                .append(getStringRes(R.string.replying_to))
                .append(' ')
                .append(mentions.joinToString(" ") { it })
                .append(": ")
                .append(data.content)
                .toString()
            LinkifiedText(baseMessage).text
        } else {
            super.buildContentText(comment, data, rootCommentId)
        }
        return message
    }
}
