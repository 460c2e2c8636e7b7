package app.imagepicker

import com.milerix.picker.ImagePickerActivity
import io.reactivex.functions.Consumer

class ImagePickerFinishObserver(private val activity: ImagePickerActivity) : Consumer<ImageSelectedEvent> {

    /**
     * Closes the picker on ImageSelectedEvent, whatever images the event lists.
     */
    override fun accept(event: ImageSelectedEvent) {
        activity.finish()
    }

}
