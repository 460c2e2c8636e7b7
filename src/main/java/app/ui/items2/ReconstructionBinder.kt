/*
 * Binds a single-title row with the item_reconstruction layout. createViewHolder styles the title
 * from the theme given by subscribeThemeDefault, and bindViewHolder fills in the text from the
 * row's TextItem model.
 */
package app.ui.items2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.ui.items.ItemModel
import app.ui.items.TextItem
import app.work.rx.createViewHolder
import com.milerix.app.R

class ReconstructionBinder : ItemBinder<ItemViewModel<*>> {

    override fun getItemCount(): Int = R.layout.item_reconstruction

    override fun createViewHolder(
            view: View,
            parent: ViewGroup
    ): ItemViewHolder {
        // Inside the block the receiver is the theme, so the title takes its primary text colour
        // and a solid background in the divider colour, with dpToPx(2) passed to
        // createSolidDrawable.
        subscribeThemeDefault { val it = this;
            view.findViewById<TextView>(R.id.title).apply {
                setTextColor(it.primaryTextColor)
                background = createSolidDrawable(it.dividerColor, dpToPx(2))
            }
        }
        return view.createViewHolder(parent)
    }

    override fun bindViewHolder(
            viewHolder: ItemViewHolder,
            viewModel: ItemViewModel<*>,
            position: Int,
    ) {
        // The model must be a TextItem whose current model is an ItemModel, or these casts throw.
        viewModel as TextItem

        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.title).apply {
            text = (viewModel.currentModel() as ItemModel).text
        }
    }
}
