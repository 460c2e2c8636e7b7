/*
 * Item binder for the cover row. createViewHolder sets the title's text color to the theme's
 * primaryTextColor. bindViewHolder attaches a CoverClickBinding so that clicks reach
 * CoverViewModel as ContextHolder actions, disposed with the holder's disposables.
 */
package app.profile.edit2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class CoverItemDelegate : ItemBinder<ItemViewModel> {
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Throws ClassCastException for any view model other than CoverViewModel.
        viewModel as CoverViewModel
        val itemView = viewHolder.itemView
        viewModel.initAndDisposeWith(viewHolder.disposables, CoverClickBinding(itemView))
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        subscribeThemeDefault {
            view.findViewById<TextView>(R.id.title).setTextColor(primaryTextColor)
        }
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = R.layout.item_edit_cover_view
}
