/*
 * Renders a row with title, description and a trailing arrow: creation colors the title and arrow
 * with the theme's primary text color and the description with the secondary one, and binding
 * attaches a TitleDescriptionBinder to the view model under the holder's disposables.
 */
package app.ui.items.titledescription

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.initAndDispose
import com.milerix.app.R

class TitleDescriptionDelegate : ItemBinder<ItemViewModel> {
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {

        subscribeThemeDefault { val it = this;
            view.findViewById<TextView>(R.id.title).setTextColor(it.primaryTextColor)

            view.findViewById<TextView>(R.id.description).setTextColor(it.secondaryTextColor)
            view.findViewById<ImageView>(R.id.arrow).setImageAccentColor(
                it.primaryTextColor
            )
        }

        return super.createViewHolder(view, parent)
    }

    override fun getItemCount(): Int = R.layout.item_title_description

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Only TitleDescriptionViewModel is accepted; other view models throw ClassCastException.
        val titleDescriptionViewModel = viewModel as TitleDescriptionViewModel

        // The binder reaches the row through itemView, so every bound update lands on this
        // holder's views.
        titleDescriptionViewModel.initAndDispose(viewHolder.disposables, TitleDescriptionBinder(viewHolder.itemView))

    }
}
