package app.imageviewer.viewer.builder

import android.graphics.Color
import android.widget.ImageView
import app.viewer.ImageLoader
import app.viewer.ImageViewerBuilderData

/**
 * The settings of a full-screen image viewer, filled in field by field before the dialog is
 * built from them.
 */
class ImageViewer<T>(@JvmField val images: List<T>, @JvmField val imageLoader: ImageLoader<T>) {
    @JvmField
    var startPosition: Int = 0

    @JvmField
    var backgroundColor: Int = Color.BLACK

    /** The view the image opens from; the pager has no transition, so nothing reads it yet. */
    @JvmField
    var transitionView: ImageView? = null

    @JvmField
    var hideStatusBar: Boolean = true

    /** The same settings as the app.viewer pager takes them. */
    fun toBuilderData(): ImageViewerBuilderData<T> = ImageViewerBuilderData(images, imageLoader).also {
        it.startPosition = startPosition
        it.hideStatusBar = hideStatusBar
    }
}
