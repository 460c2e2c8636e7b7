/*
 * Supplies an RxJava map step that pairs the UserLike given at construction with each loaded
 * PostModel in a NotificationListItem.
 */
package app.feed.detail

import app.model.topic.PostModel
import app.notification.feed.NotificationListItem
import app.remote.model.UserLike
import io.reactivex.functions.Function

class FeedPostMapper(private val request: UserLike) : Function<PostModel, NotificationListItem> {
    override fun apply(t: PostModel): NotificationListItem {
        return NotificationListItem(request, t)
    }
}
