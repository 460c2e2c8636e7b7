package app.cube.timer

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.flow.getStringRes
import app.imagepicker.ImagePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import io.reactivex.functions.Consumer

/**
 * Offers the timer background choices: the default color (0), a picked color (1) or one image from
 * the album or camera (2). The first two go through ZeroCheckAction; a picked image goes to
 * ShowFirstMessage.
 */
class BackgroundImagePicker(val context: Context) : Consumer<FragmentActivity> {
    override fun accept(activity: FragmentActivity) {
        val dialog = MaterialDialog(activity)
        dialog.listItems(items = listOf(getStringRes(R.string.default_color), getStringRes(R.string.color), getStringRes(R.string.image))) { _, index, _ ->
            if (index == 2) {
                ImagePicker.count = 1
                ImagePicker.showVideo = false
                ImagePicker.showSourceDialog = true
                ImagePicker.cropEnabled = false
                ImagePicker.isPicking = true
                ImagePicker.onPicked = ShowFirstMessage
                ImagePicker.showPickerOptions(activity)
            } else {
                ZeroCheckAction(this).invoke(index)
            }
        }
        dialog.show()
    }
}
