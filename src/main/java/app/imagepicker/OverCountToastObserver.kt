package app.imagepicker

import app.flow.getStringRes
import app.flow.toast.ToastBuilder
import app.flow.toast.ToastPosition
import app.theme.ThemeManager
import com.milerix.app.R
import com.milerix.picker.ImagePreviewActivity
import io.reactivex.functions.Consumer

class OverCountToastObserver(private val activity: ImagePreviewActivity) : Consumer<OverCountEvent> {

    override fun accept(event: OverCountEvent) {

        // Shows a 1500 ms toast at the top. The text holds ImagePicker.count, the limit, not
        // the current count.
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
