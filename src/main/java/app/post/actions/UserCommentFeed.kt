/*
 * Wraps each comment from UserCommentsQuery for the user in a FeedItem.CommentItem, so the
 * comments share the feed's item type.
 */
package app.post.actions

import app.model.topic.CommentModel
import app.request.TransformedRequest

class UserCommentFeed(userId: String) : TransformedRequest<CommentModel, FeedItem.CommentItem>(UserCommentsQuery(userId)) {

    override fun transform(data: CommentModel): FeedItem.CommentItem = FeedItem.CommentItem(data)
}
