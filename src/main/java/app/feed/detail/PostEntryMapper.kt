/*
 * Pairs a loaded PostModel with the comment of the FeedItem given at construction. The cast throws
 * ClassCastException unless that item is a CommentItem.
 */
package app.feed.detail

import app.model.topic.PostModel
import app.notification.feed.NotificationViewModel
import app.post.actions.FeedItem
import io.reactivex.functions.Function

class PostEntryMapper(private val request: FeedItem) : Function<PostModel, NotificationViewModel> {
    override fun apply(t: PostModel): NotificationViewModel {
        return NotificationViewModel((request as FeedItem.CommentItem).comment, t)
    }
}
