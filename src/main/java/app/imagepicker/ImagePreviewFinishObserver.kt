package app.imagepicker

import com.milerix.picker.ImagePreviewActivity
import io.reactivex.functions.Consumer

/**
 * Closes the preview on any ImageSelectedEvent; the image list is not read.
 */
class ImagePreviewFinishObserver(private val activity: ImagePreviewActivity) : Consumer<ImageSelectedEvent> {

    override fun accept(event: ImageSelectedEvent) {
        activity.finish()
    }

}
