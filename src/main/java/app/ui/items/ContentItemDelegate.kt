/*
 * Renders TextItemViewModel rows into the item_content layout. The text view's color is set from
 * the theme when the holder is created, and its text is set from the model's content when the row
 * is bound.
 */
package app.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.work.rx.bindData
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

/**
 * Basic delegate
 * Just binds to a text view
 */
class ContentItemDelegate : ItemBinder<TextItemViewModel> {

    override fun getItemCount(): Int = R.layout.item_content

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {

        subscribeThemeDefault { val theme = this;
            val textView = view.findViewById<TextView>(R.id.content)
            textView.setTextColor(theme.primaryTextColor)
        }
        // After theming, this falls back to the default holder creation from ItemBinder.
        return super.createViewHolder(view, parent)
    }

    override fun bindViewHolder(
        viewHolder: ItemViewHolder,
        viewModel: TextItemViewModel,
        position: Int
    ) {

        val view = viewHolder.itemView

        // The binding is registered with the holder's disposables, so it lives with that holder's
        // subscriptions.
        viewModel.initAndDispose(viewHolder.disposables) { val binder = this
            binder.bindData(
                TextExtractor,
                { data ->
                    val textView = view.findViewById<TextView>(R.id.content)
                    // findViewById runs on each emitted value, not once per holder.
                    textView.text = data
                },
                null
            )
        }
    }
}
