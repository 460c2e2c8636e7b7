/*
 * A post model for error rows, built with top content and pinning always turned off.
 */
package app.post.error

import app.model.topic.PostModel as TopicPostModel
import app.post.PostModel

class PostErrorModel(
    post: TopicPostModel
) : PostModel(post, allowTopContent = false, pinned = false)
