/*
 * Shows one image model in its paired view through thumbWithinBounds. It passes a drawable built
 * by createRoundedDrawable(0) from the current theme's divider colour.
 */
package app.review.post.detail

import app.glide.createRoundedDrawable
import app.model2.ImageModel
import app.post.images.thumbWithinBounds
import app.theme.Theme
import com.milerix.app.widget.PostImageView

class ImageBinder(private val pair: Pair<ImageModel, PostImageView>) : (Theme) -> Unit {
    override fun invoke(theme: Theme) {
        pair.second.thumbWithinBounds(pair.first, theme.dividerColor.createRoundedDrawable(0))
    }

}
