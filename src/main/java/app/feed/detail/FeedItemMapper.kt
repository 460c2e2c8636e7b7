/*
 * Supplies an RxJava map step that pairs the UserLike given at construction with each loaded
 * CommentModel in a NotificationListItem.
 */
package app.feed.detail

import app.model.topic.CommentModel
import app.notification.feed.NotificationListItem
import app.remote.model.UserLike
import io.reactivex.functions.Function

class FeedItemMapper(private val request: UserLike) : Function<CommentModel, NotificationListItem> {
    override fun apply(t: CommentModel): NotificationListItem {
        return NotificationListItem(request, t)
    }
}
