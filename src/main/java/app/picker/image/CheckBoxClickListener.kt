/*
 * Toggles one image's membership in ImagePicker's shared selection each time its checkbox area is
 * tapped, deciding between remove and add from the current selection.
 */
package app.picker.image

import app.store.list.state
import android.view.View
import app.imagepicker.ImagePicker
import app.store.list.ItemViewHolder

class CheckBoxClickListener(private val model: ImageItemViewModel, viewHolder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Toggle whether this image is in the selection
        val checked = ImagePicker.selectedUris.any {
            // Selection entries are pairs, and only their first element is compared with this
            // item's uri.
            it.first == model.state<ItemImageModel>().uri
        }
        if (checked) {
            ImagePicker.removeSelected(model.state<ItemImageModel>().uri)
        } else {
            ImagePicker.addSelected(model.state<ItemImageModel>().uri)
        }
    }
}
