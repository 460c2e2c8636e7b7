/*
 * Turns each post from UserPostListSource for the user into a FeedItem.PostItem.
 */
package app.post.actions

import app.model.topic.PostModel
import app.request.TransformedRequest

class UserPostFeed(userId: String)
    : TransformedRequest<PostModel, FeedItem.PostItem>(UserPostListSource(userId)){

    override fun transform(data: PostModel): FeedItem.PostItem = FeedItem.PostItem(data)
}
