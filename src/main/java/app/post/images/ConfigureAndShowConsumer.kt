package app.post.images

import android.app.Activity
import app.imagepicker.ImagePicker
import io.reactivex.functions.Consumer

/**
 * Once the permissions are granted, sets the picker up for one uncropped image, hands the picked
 * paths to onPicked and shows the camera/album choice.
 */
class ConfigureAndShowConsumer(
    private val activity: Activity,
    private val onPicked: (List<String>) -> Unit
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        ImagePicker.count = 1
        ImagePicker.showVideo = false
        ImagePicker.showSourceDialog = true
        ImagePicker.cropEnabled = false
        ImagePicker.isPicking = true
        ImagePicker.onPicked = onPicked
        ImagePicker.showPickerOptions(activity)
    }
}
