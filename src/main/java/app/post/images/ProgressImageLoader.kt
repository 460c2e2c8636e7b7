/*
 * ImageLoader for any image model that delegates the load to loadImageInto. The callback it passes
 * touches the progress bar only when one was given, so a null bar is allowed.
 */
package app.post.images

import android.widget.ImageView
import android.widget.ProgressBar
import app.glide.loadImageInto
import app.viewer.ImageLoader
import androidx.core.view.isVisible

object ProgressImageLoader : ImageLoader<Any> {
    override fun load(imageView: ImageView, image: Any, progressBar: ProgressBar?) {
        // Hides the progress bar once loading has finished
        loadImageInto(imageView, image) {
            if (progressBar != null) {
                progressBar.isVisible = false
            }
        }
    }
}
