/*
 * A presenter that builds its PostImageModel from a topic post, passing the text-size, top-content
 * and pinned flags straight through.
 */
package app.post.image

import app.model.topic.PostModel as TopicPostModel

open class PostImageViewModel(
    postModel: TopicPostModel, hideTextSize: Boolean, showTopContent: Boolean, pinned: Boolean
) : ImageViewModel<PostImageModel>(
    PostImageModel(postModel, hideTextSize, showTopContent, pinned)
)
