/*
 * Rx consumer that loads the given file path into the image view with Glide when a background name
 * is set, and otherwise shows a solid color.
 */
package app.event

import android.widget.ImageView
import app.glide.GlideApp
import io.reactivex.functions.Consumer
import java.io.File

class CoverImageConsumer(val imageView: ImageView, ): Consumer<String> {
    override fun accept(t: String) {
        if(BackgroundManager.backgroundName.isNotEmpty()) {
            GlideApp.with(imageView).asDrawable().load(File(t)).into(imageView)
        } else {
            // Color 0 is used when nothing is cached.
            imageView.setBackgroundColor(BackgroundManager.cachedInteger ?: 0)
            imageView.setImageDrawable(null)
        }
    }
}
