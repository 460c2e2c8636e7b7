/*
 * Picks the comment's first image, or the empty placeholder, for preview binding.
 */
package app.feed.comment

import app.model2.ImageModel

object PreviewImageSelector : (CommentModel) -> ImageModel {
    override fun invoke(model: CommentModel): ImageModel {
        return model.image
    }
}
