/*
 * Shows the activity's pickerConfig dialog when loading starts, but only if the activity is at
 * least resumed and the dialog is not already showing. When loading stops, it dismisses the dialog
 * in any lifecycle state.
 */
package app.imagepicker

import androidx.lifecycle.Lifecycle
import app.storage.LoadingShown
import com.milerix.picker.ImagePickerActivity
import io.reactivex.functions.Consumer

class ImagePickerDialogObserver(private val activity: ImagePickerActivity) : Consumer<LoadingShown> {

    override fun accept(loading: LoadingShown) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            loading.show &&
            !activity.pickerConfig.isShowing
        ) {
            activity.pickerConfig.show()
        } else if (!loading.show) {
            activity.pickerConfig.dismiss()
        }
    }

}
