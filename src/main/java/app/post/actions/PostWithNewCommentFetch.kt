package app.post.actions

import app.feed.postdetail.PostDetailItemContent
import app.model.topic.CommentModel
import app.model.topic.PostModel
import app.request.ItemMapper
import app.request.MergedRequest

class PostWithNewCommentFetch(id: String) : MergedRequest<PostModel, CommentModel, PostDetailItemContent>(PostLoader(id), NewCommentsFetch(id)) {
    /**
     * One side of each pair is null: a row is either the post or a comment.
     */
    override fun transform(post: PostModel?, comment: CommentModel?): PostDetailItemContent? {
        return PostDetailItemContent(post, comment)
    }
}
