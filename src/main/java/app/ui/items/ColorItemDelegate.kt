/*
 * Renders ColorPickerItem rows from the item_content_color layout. When a holder is created, the
 * label and icon are styled from the current theme. When a row is bound, ItemBindings is attached
 * and clicks on the row are turned into a ContextHolder action that carries the row view's
 * context. Both bindings are registered with the holder's disposables, so they share that holder's
 * subscription set.
 */
package app.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.event.ContextHolder
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.work.rx.bindWidgetObservable
import app.work.rx.createDefaultViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class ColorItemDelegate : ItemBinder<ColorPickerItem> {

    /**
     * Returns the layout resource for this row type, not a count.
     */
    override fun getItemCount(): Int = R.layout.item_content_color

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {

        // Theming is set up in createViewHolder, so it runs once per created holder rather than on
        // every bind.
        subscribeThemeDefault { val theme = this;
            val textView = view.findViewById<TextView>(R.id.content)
            textView.setTextColor(theme.primaryTextColor)
            val icon = view.findViewById<ImageView>(R.id.icon)
            icon.setImageAccentColor(theme.secondaryTextColor)
        }

        return createDefaultViewHolder(view, parent)
    }

    override fun bindViewHolder(
        viewHolder: ItemViewHolder,
        viewModel: ColorPickerItem,
        position: Int
    ) {

        val view = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables, ItemBindings(view, viewModel, viewHolder))

        // When we click, we open the color picker dialog
        viewModel.initAndDisposeWith(viewHolder.disposables) { val binder = this
            // The lambda builds a ContextHolder from the row view's context, so whatever handles
            // the action gets a context tied to that view.
            binder.bindWidgetObservable(ClickObservableMapper2, view) {
                ContextHolder(view.context)
            }
        }
    }
}
