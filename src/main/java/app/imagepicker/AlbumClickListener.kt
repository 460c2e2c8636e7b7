/*
 * Choosing an album posts SetIndex with the row position to the selector's event stream, then
 * closes the popup.
 */
package app.imagepicker

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
import com.milerix.picker.ImagePickerActivity

class AlbumClickListener(
    val popupWindow: ListPopupWindow,
    val activity: ImagePickerActivity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.selector.events.onNext(SetIndex(position))
        popupWindow.dismiss()
    }
}
