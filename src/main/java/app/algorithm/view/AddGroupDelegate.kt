/*
 * Binds the add-group row. At holder creation, inside the theme subscription, the add label gets a
 * rounded stroked background and text color, both from the theme's secondaryTextColor. The label
 * is looked up again for each assignment. Binding does nothing beyond a type check.
 */
package app.algorithm.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawableWithStroke
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import com.milerix.app.R

class AddGroupDelegate : ItemBinder<ItemViewModel> {
    override fun getItemCount() = R.layout.item_add_group

    override fun createViewHolder(v: View, p: ViewGroup): ItemViewHolder {
        subscribeThemeDefault {
            v.findViewById<TextView>(R.id.add).background =
                createRoundedDrawableWithStroke(secondaryTextColor, dpToPx(8))
            v.findViewById<TextView>(R.id.add).setTextColor(secondaryTextColor)
        }
        return super.createViewHolder(v, p)
    }

    override fun bindViewHolder(v: ItemViewHolder, m: ItemViewModel, p: Int) {
        // Throws ClassCastException if a model other than AddGroupViewModel reaches this binder.
        m as AddGroupViewModel
    }
}
