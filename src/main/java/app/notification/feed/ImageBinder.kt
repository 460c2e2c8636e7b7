/*
 * Binds an ImageModel to the image view of a notification row. The view is shown and a
 * ThumbnailBinder is handed to subscribeThemeDefault only when the model has a URL; otherwise the
 * view is hidden and no load starts.
 */
package app.notification.feed

import android.view.View
import android.widget.ImageView
import app.event.ThumbnailBinder
import app.flow.subscribeThemeDefault
import app.model2.ImageModel
import com.milerix.app.R

class ImageBinder(val holder: ItemClickBinder) : (ImageModel) -> Unit {

    override fun invoke(image: ImageModel) {
        val imageView = holder.view.findViewById<ImageView>(R.id.image)
        if (image.hasUrl()) {
            imageView.visibility = View.VISIBLE
            subscribeThemeDefault(action = ThumbnailBinder(imageView, image))
        } else {
            imageView.visibility = View.GONE
        }
    }
}
