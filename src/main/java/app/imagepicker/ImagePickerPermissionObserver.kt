/*
 * On each ViewStateHolder event, ignores its contents and asks ImagePicker to start image capture
 * from this activity.
 */
package app.imagepicker

import app.viewmodel.ViewStateHolder
import com.milerix.picker.ImagePickerActivity
import io.reactivex.functions.Consumer

class ImagePickerPermissionObserver(private val activity: ImagePickerActivity) :
    Consumer<ViewStateHolder> {

    override fun accept(event: ViewStateHolder) {
        ImagePicker.captureImage(activity)
    }

}
