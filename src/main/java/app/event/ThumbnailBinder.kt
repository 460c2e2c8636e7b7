/*
 * When invoked with a Theme, loads the model's thumbnail into the image view with a solid drawable
 * in the theme's divider color, bounded by the smaller of screen width minus 24dp and 300dp.
 */
package app.event

import android.widget.ImageView
import app.feed.rx.ScreenUtils
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.model2.ImageModel
import app.post.images.thumbWithinBounds
import app.theme.Theme

class ThumbnailBinder(private val imageView: ImageView, private val model: ImageModel) : Function1<Theme, Unit> {
    override fun invoke(setting: Theme) {
        imageView.thumbWithinBounds(
            model,
            createSolidDrawable(setting.dividerColor, 0),
            Math.min(ScreenUtils.screenWidth() - dpToPx(24), dpToPx(300))
        )
    }
}
