/*
 * Picks the like count from a comment model for the count setter.
 */
package app.feed.comment

object LikeCountSelector : (CommentModel) -> Int {
    override fun invoke(model: CommentModel): Int {
        return model.likeCount
    }
}
