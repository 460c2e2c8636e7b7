package app.viewer

import android.widget.ImageView
import android.widget.ProgressBar

/**
 * Loads one image of the viewer into its page's ImageView; the progress bar, when given, is
 * hidden by the loader once the image is in.
 */
interface ImageLoader<T> {
    fun load(imageView: ImageView, image: T, progressBar: ProgressBar?)
}
