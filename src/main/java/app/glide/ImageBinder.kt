/*
 * Loads an image from a Uri into an ImageView with Glide. A resized request decodes a bitmap at
 * the given width and height with center crop; otherwise a high-priority drawable is fit-centered.
 */
package app.glide

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Priority

object ImageBinder : Function5<ImageView, Uri, Int, Int, Boolean, Unit> {
    override fun invoke(view: ImageView, uri: Uri, width: Int, height: Int, resized: Boolean) {
        if (resized) {
            GlideApp.with(view.context).asBitmap().load(uri).override(width, height).centerCrop().into(view)
        } else {
            val request = GlideApp.with(view.context).asDrawable().load(uri).priority(Priority.HIGH)
            val fitted = request.fitCenter()
            (fitted as AppRequestBuilder<*>).into(view)
        }
    }
}
