package app.account

import app.request.MultiRequest
import java.util.Date

class PostSortKey(
    userId: String
): MultiRequest<FeedItem, Date>(
    PostItemSource(userId),
    SessionItemSource(userId)
) {
    /**
     * Posts and sessions are ordered by their FeedItem date.
     */
    override fun transform(item: FeedItem): Date? {
        return (item as FeedItem).date
    }
}
