/*
 * Forwards a chosen thumbnail shape to the activity's view model as a SetThumbnail action.
 */
package app.algorithm.sq1.color

import app.event.SetThumbnail
import cube.model.Shape

internal class ColorSelectedHandler(private val owner: ThumbnailDialogAction) : (Shape) -> Unit {

    override fun invoke(shape: Shape) {
        owner.owner.viewModel.actions.accept(SetThumbnail(shape))
    }
}
