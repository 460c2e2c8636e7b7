/*
 * Shows or hides the row's image view depending on whether the image has a url. Only a shown image
 * subscribes an ImageLoader to theme emissions.
 */
package app.notification.feed

import android.view.View
import android.widget.ImageView
import app.flow.subscribeThemeDefault
import app.model2.ImageModel
import com.milerix.app.R

internal class ImageVisibilityBinder(val parent: LikeNotificationBinder) : Function1<ImageModel, Unit> {
	override fun invoke(image: ImageModel) {
		if (image.hasUrl()) {
			parent.view.findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
			subscribeThemeDefault(action = ImageLoader(this, image))
		} else {
			// An image without a url is set to GONE rather than INVISIBLE, so the row takes no
			// space for it.
			parent.view.findViewById<ImageView>(R.id.image).visibility = View.GONE
		}
	}
}
