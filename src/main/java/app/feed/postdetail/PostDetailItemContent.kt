package app.feed.postdetail

import app.model.topic.CommentModel
import app.model.topic.PostModel
import app.request.ItemMapper

/**
 * loadItems checks model1 first. A row is a post or a comment, and null means the other one.
 */
data class PostDetailItemContent(val model1: PostModel?, val model2: CommentModel?) : ItemMapper<PostModel, CommentModel>
