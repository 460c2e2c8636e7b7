package app.post.actions

import app.feed.postdetail.PostDetailItemContent
import app.model.topic.CommentModel
import app.model.topic.PostModel
import app.request.ItemMapper
import app.request.MergedRequest

class PostWithCommentFetch(id : String) : MergedRequest(PostLoader(id), HotPostCommentsSource(id)) {
    /**
     * Each pair must be a PostModel and a CommentModel, or the casts throw.
     */
    override fun transform(post: Any, comment: Any): ItemMapper? {
        return PostDetailItemContent(post as PostModel, comment as CommentModel)
    }
}
