package app.imagepicker

import androidx.lifecycle.Lifecycle
import app.storage.LoadingShown
import com.milerix.picker.ImagePickerActivity
import io.reactivex.functions.Consumer

class ImagePickerDialogObserver(private val activity: ImagePickerActivity) : Consumer<LoadingShown> {

    override fun accept(loading: LoadingShown) {
        // Shows only while resumed and not already showing, so repeated show events don't stack. A
        // hide event dismisses in any state.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            loading.show &&
            !ImagePickerActivity.getPickerConfig(activity).isShowing
        ) {
            ImagePickerActivity.getPickerConfig(activity).show()
        } else if (!loading.show) {
            ImagePickerActivity.getPickerConfig(activity).dismiss()
        }
    }

}
