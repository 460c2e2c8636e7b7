/*
 * Renders a row with a title above a value: theme colors and an optional title size are applied
 * when the holder is created, and binding hands the TextItem to a ToggleStateBinder tied to the
 * holder's disposables.
 */
package app.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.initAndDispose
import com.milerix.app.R

/**
 * Both arguments default to null, so the plain constructor leaves the title size as the layout
 * defines it.
 */
class VerticalSingleTextDelegate(private val textSize: Float? = null, private val dirAuto: Boolean? = null) : ItemBinder<ItemViewModel> {

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {

        subscribeThemeDefault { val it = this;
            view.findViewById<TextView>(R.id.title).setTextColor(it.primaryTextColor)
            view.findViewById<TextView>(R.id.value).setTextColor(it.secondaryTextColor)
            // Null keeps the layout's size; a value such as 18f sets the title to 18 sp through
            // TextView.textSize.
            this@VerticalSingleTextDelegate.textSize?.let {
                view.findViewById<TextView>(R.id.title).textSize = it
            }
            this@VerticalSingleTextDelegate.dirAuto?.let {
                // looks up the title without changing it
                view.findViewById<TextView>(R.id.title)
            }
        }

        return super.createViewHolder(view, parent)
    }

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Any view model other than TextItem throws ClassCastException.
        val textItem = viewModel as TextItem
        val view = viewHolder.itemView

        textItem.initAndDispose(viewHolder.disposables, ToggleStateBinder(view))
    }

    override fun getItemCount(): Int = R.layout.item_vertical_single_text
}
