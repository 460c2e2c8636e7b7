/*
 * Binds session rows in a list, each inflated from item_content_text. When a holder is created,
 * ItemColorBinder is registered for theme colours; on every bind the row is wired to its
 * SessionViewModel's state through ItemViewBinder and given a click listener for the delete and
 * rename menu.
 */
package app.session.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.milerix.app.R
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.bindWidgetObservable
import app.theme.Theme
import app.flow.appThemeDefault
import app.flow.setImageAccentColor

class SessionItemAdapterDelegate : ItemBinder<ItemViewModel> {
    override fun getLayout(): Int {
        return R.layout.item_content_text
    }

    override fun bindViewHolder(viewHolder: ItemViewHolder,
                                viewModel: ItemViewModel,
                                position: Int) {

        // The cast assumes this delegate is only given SessionViewModel items; any other item type
        // throws ClassCastException.
        val model = viewModel as SessionViewModel

        val itemView = viewHolder.itemView

        // The bindings go into the holder's disposables, the same collection the delete and rename
        // requests use.
        bindWidgetObservable(model, viewHolder.disposables, ItemViewBinder(itemView))

        itemView.setOnClickListener(SessionItemClickListener(itemView, this, model, viewHolder))
    }


    override fun createViewHolder(itemView: View, parent: ViewGroup): ItemViewHolder {
        // Runs in createViewHolder, so theme colours are attached to this itemView once per holder
        // rather than on every bind.
        appThemeDefault(themeLiveData = ItemColorBinder(itemView))
        return super.createViewHolder(itemView, parent)
    }

    // Applies the theme colors to the row's text and arrow icon.
    class ItemColorBinder(val itemView: View) : (Theme) -> Unit {
        override fun invoke(theme: Theme) {
            itemView.findViewById<TextView>(R.id.content).setTextColor(theme.primaryTextColor)
            itemView.findViewById<TextView>(R.id.value).setTextColor(theme.secondaryTextColor)
            // The arrow icon takes the secondary text colour, matching the value text.
            itemView.findViewById<ImageView>(R.id.icon).setImageAccentColor(theme.secondaryTextColor)
            itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.ic_arrow_right)
        }
    }

}
