/*
 * Closes the preview activity on any ImageSelected event; the event's file list is not read.
 */
package app.imagepicker

import com.milerix.picker.ImagePreviewActivity
import io.reactivex.functions.Consumer

class ImagePreviewFinishObserver(private val activity: ImagePreviewActivity) : Consumer<ImageSelected> {

    override fun accept(event: ImageSelected) {
        activity.finish()
    }

}
