/*
 * Adapts a user's posts request so each PostModel becomes a FeedItem.PostItem that can share a
 * feed with sessions.
 */
package app.account

import app.model.topic.PostModel
import app.post.actions.UserPostsSource
import app.request.TransformedRequest

class PostItemSource(
    userId: String
): TransformedRequest<PostModel, FeedItem>(
    UserPostsSource(userId)
) {
    override fun transform(networkResult: PostModel): FeedItem {
        return FeedItem.PostItem(networkResult)
    }
}
