/*
 * Loads the image's url as a default thumbnail into the row's image view each time a theme value
 * arrives. It reaches the row through the parent binder of its visibility binder.
 */
package app.notification.feed

import android.widget.ImageView
import app.model2.ImageModel
import app.post.images.thumbDefault
import app.theme.Theme
import com.milerix.app.R

internal class ImageLoader(
    val parent: ImageVisibilityBinder,
    val image: ImageModel
) : Function1<Theme, Unit> {
    override fun invoke(theme: Theme) {

        val view = parent.parent.view.findViewById<ImageView>(R.id.image)

        thumbDefault(view, image.url)
    }
}
