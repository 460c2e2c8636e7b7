/*
 * Merges a user's post feed and comment feed, using each item's date as the value that
 * MultiRequest works with.
 */
package app.post.actions

import app.request.BaseRequest
import app.request.MultiRequest
import java.util.Date

@Suppress("UNCHECKED_CAST")
class UserPostsAndReviews(userId: String) : MultiRequest<FeedItem, Date>(UserPostFeed(userId) as BaseRequest<FeedItem>, UserCommentFeed(userId) as BaseRequest<FeedItem>) {
    override fun transform(data: FeedItem): Date {
        return (data as FeedItem).date
    }
}
