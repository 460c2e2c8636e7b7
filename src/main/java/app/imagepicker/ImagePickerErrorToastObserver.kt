package app.imagepicker

import app.flow.getStringRes
import app.flow.toast.ToastBuilder
import app.flow.toast.ToastPosition
import app.theme.ThemeManager
import com.milerix.app.R
import com.milerix.picker.ImagePickerActivity
import io.reactivex.functions.Consumer

class ImagePickerErrorToastObserver(private val activity: ImagePickerActivity) :
    Consumer<OverCountEvent> {

    override fun accept(event: OverCountEvent) {

        // Shows the same 1500 ms top toast as the preview. It shows the limit
        // ImagePicker.count, not how many are selected.
        ToastBuilder(activity)
            .setPosition(ToastPosition.TOP)
            .setDuration(1500)
            .setOffset(false)
            .setBackgroundColor(ThemeManager.theme.toastFailedColor)
            .setText(String.format(getStringRes(R.string.error_over_count), ImagePicker.count))
            .build()
            .show()
    }

}
