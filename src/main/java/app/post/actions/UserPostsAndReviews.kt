package app.post.actions

import app.request.MultiRequest

class UserPostsAndReviews(userId: String) : MultiRequest(UserPostFeed(userId), UserCommentFeed(userId)) {
    /**
     * Items from both feeds are ordered by their date, and each must be a FeedItem.
     */
    override fun transform(data: Any?): Comparable<*> {
        return (data as FeedItem).date
    }
}
