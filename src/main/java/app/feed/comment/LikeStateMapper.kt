package app.feed.comment

/**
 * Selects whether the comment is liked, for the like icon binding.
 */
object LikeStateMapper : (CommentModel) -> Boolean {
    override fun invoke(model: CommentModel): Boolean {
        return model.isLiked
    }
}
