/*
 * Renders a row with a text label and a material switch: createViewHolder tints both views from
 * the theme callback, and bindViewHolder fills the label and wires two binders to the item's view
 * model, registering both on the holder's disposables.
 */
package app.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.setSwitchAccentColor
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import com.google.android.material.switchmaterial.SwitchMaterial

class SwitchItemDelegate : ItemBinder<ItemViewModel> {

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {

        // Colors come from the theme object passed as the block's receiver, not from the layout.
        subscribeThemeDefault { val it = this;
            view.findViewById<TextView>(R.id.content).setTextColor(it.primaryTextColor)

            view.findViewById<SwitchMaterial>(R.id.toggle).setSwitchAccentColor(it.accentColor)
        }

        return super.createViewHolder(view, parent)
    }

    override fun getItemCount(): Int = R.layout.item_content_switch

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Only BooleanContentItem is accepted; any other view model throws ClassCastException
        // here.
        val booleanContentItem = viewModel as BooleanContentItem
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.content).text = booleanContentItem.currentModel.text

        booleanContentItem.initAndDispose(viewHolder.disposables, ToggleItemBinder(view))

        booleanContentItem.initAndDisposeWith(viewHolder.disposables, SwitchToggleBinder(view))
    }
}
