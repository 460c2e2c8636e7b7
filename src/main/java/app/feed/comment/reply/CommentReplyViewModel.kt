/*
 * Wraps a comment as a list item and passes the comment's own id as the last CommentItemModel
 * argument.
 */
package app.feed.comment.reply

import app.feed.comment.CommentItemModel
import app.model.topic.CommentModel

class CommentReplyViewModel(postId: String, userId: String, comment: CommentModel) :
    CommentItemModel(postId, userId, comment, comment.id)
