package app.account

import app.request.MultiRequest

class PostSortKey(
    userId: String
): MultiRequest<FeedItem>(
    PostItemSource(userId),
    SessionItemSource(userId)
) {
    /**
     * Posts and sessions are ordered by their FeedItem date.
     */
    override fun transform(item: Any?): Comparable<*>? {
        return (item as FeedItem).date
    }
}
