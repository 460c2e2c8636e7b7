/*
 * Closes the picker activity on any ImageSelected event, without reading the selected files.
 */
package app.imagepicker

import com.milerix.picker.ImagePickerActivity
import io.reactivex.functions.Consumer

class ImagePickerFinishObserver(private val activity: ImagePickerActivity) : Consumer<ImageSelected> {

    override fun accept(event: ImageSelected) {
        activity.finish()
    }

}
