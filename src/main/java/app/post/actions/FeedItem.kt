/*
 * Gives posts and comments one sealed type, each carrying a date converted from its model's
 * created timestamp.
 */
package app.post.actions

import app.model.topic.CommentModel
import app.model.topic.PostModel
import java.util.Date

sealed class FeedItem(val date: Date) {
    class PostItem(val post: PostModel) : FeedItem(post.created.toDate())
    class CommentItem(val comment: CommentModel) : FeedItem(comment.created.toDate())
}
