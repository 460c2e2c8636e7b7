package app.feed.comment

/**
 * Selects whether the comment is not liked, for the unlike icon binding.
 */
object UnlikeStateMapper : (CommentModel) -> Boolean {
    override fun invoke(model: CommentModel): Boolean {
        return !model.isLiked
    }
}
