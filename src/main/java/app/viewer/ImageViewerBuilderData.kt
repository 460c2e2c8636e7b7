package app.viewer

/**
 * What the full-screen image viewer shows: the images, how each is loaded, the first page and
 * whether the status bar is hidden.
 */
class ImageViewerBuilderData<T>(val images: List<T>, val imageLoader: ImageLoader<T>) {
    var startPosition: Int = 0
    var hideStatusBar: Boolean = true
    // The pager has no swipe-to-dismiss gesture, so the viewer always behaves as if this were false.
    var swipeToDismissAllowed: Boolean = true
}
