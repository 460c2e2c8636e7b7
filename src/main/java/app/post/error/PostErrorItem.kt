/*
 * Wraps a topic post in a PostErrorModel and passes it to CommentPresenter.
 */
package app.post.error

import app.model.topic.PostModel as TopicPostModel
import app.feed.comment.CommentPresenter

class PostErrorItem(
    post: TopicPostModel
) : CommentPresenter<PostErrorModel>(PostErrorModel(post))
