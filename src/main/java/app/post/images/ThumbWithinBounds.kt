package app.post.images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.flow.requestNewSize
import app.flow.thumbStorageRef
import app.glide.getGlideManager
import app.model2.ImageModel

/**
 * Loads the image's thumbnail, showing placeholder until it arrives. With a maxWidth the view is
 * first sized to the image's aspect ratio, no wider than maxWidth; without one the view keeps its
 * own size.
 */
fun ImageView.thumbWithinBounds(model: ImageModel, placeholder: Drawable, maxWidth: Int? = null) {
    if (maxWidth != null && model.width > 0 && model.height > 0) {
        val width = Math.min(model.width, maxWidth)
        requestNewSize(width, width * model.height / model.width)
    }
    context.getGlideManager().asBitmap()
        .placeholder(placeholder)
        .load(model.url.thumbStorageRef())
        .into(this)
}
