/*
 * Supplies the fixed camera tile of the image picker list, giving its layout id and styling the
 * view once at creation from ThemeManager colours, with nothing to bind per position.
 */
package app.picker.image

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.ThemeManager
import com.milerix.app.R

class CameraItemBinder() : ItemBinder<ItemViewModel> {
    override fun getItemCount(): Int = R.layout.item_picker_camera

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        val textView =view.findViewById<TextView>(R.id.camera)
        // Tint the top compound drawable (the camera icon)
        textView.compoundDrawables[1].setColorFilter(ThemeManager.theme.primaryTextColor, PorterDuff.Mode.SRC_IN)
        // The background and text colours come from the current theme at creation time, so a
        // recycled holder keeps whatever theme was active when it was built.
        view.setBackgroundColor(ThemeManager.theme.backgroundColor)
        view.findViewById<TextView>(R.id.camera).setTextColor(ThemeManager.theme.primaryTextColor)
        return ItemViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {

    }
}
