/*
 * Binds generic text rows, each with a content label, a formatted value and an optional trailing
 * icon, all read from an ItemViewModel's ItemModel. Theme colors are applied once when a view
 * holder is created. Long-pressable rows get them again on each bind through the holder's
 * disposables. Each bind also attaches its data bindings to those same disposables. When a row is
 * selectable, each click becomes a ContextHolder event carrying the view's context, and
 * ItemViewModel.handleEvent answers that event type with onClick.
 */
package app.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.event.ContextHolder
import app.flow.setImageAccentColor
import app.flow.subscribeTheme
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.work.rx.bindData
import app.work.rx.bindWidgetObservable
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

open class ContentItemAdapter(
    private val selectable: Boolean = false,
    private val longPressable: Boolean = false
) : ItemBinder<ItemViewModel<Any>> {
    // Layout resource inflated for this item
    override fun getItemCount(): Int = R.layout.item_content_text
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // This subscription is not tied to any holder's disposables; it colors the content, value
        // and icon views of this one view.
        subscribeThemeDefault { val theme = this;
            view.findViewById<TextView>(R.id.content).setTextColor(theme.primaryTextColor)
            view.findViewById<TextView>(R.id.value).setTextColor(theme.secondaryTextColor)
            view.findViewById<ImageView>(R.id.icon).setImageAccentColor(
                theme.secondaryTextColor
            )
        }
        return super.createViewHolder(view, parent)
    }

    override fun bindViewHolder(viewHolder: app.store.list.ItemViewHolder, viewModel: ItemViewModel<Any>, position: Int) {
        val view = viewHolder.itemView
        if (longPressable) {
            subscribeTheme(viewHolder.disposables) { val theme = this;
                view.findViewById<TextView>(R.id.content).setTextColor(theme.primaryTextColor)
                view.findViewById<TextView>(R.id.value).setTextColor(theme.secondaryTextColor)
                view.findViewById<ImageView>(R.id.icon).setImageAccentColor(
                    theme.secondaryTextColor
                )
            }
        }
        viewModel.initAndDispose(viewHolder.disposables) {
            bindData(TextSelector, {
                view.findViewById<TextView>(R.id.content).text = it
            })
            // The index picks the trailing icon: 0 hides it, 1 shows a right arrow and 2 shows a
            // more-vert icon. Any other value leaves the icon as the view last had it, which on a
            // recycled row may be the previous item's icon.
            bindData(IndexSelector, {
                when (it) {
                    0 -> view.findViewById<ImageView>(R.id.icon).visibility = View.GONE
                    1 -> {
                        view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.ic_arrow_right)
                    }
                    2 -> {
                        view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.ic_more_vert_white_24)
                    }
                }
            })
            // The value text goes through formatValue, so subclasses control how it reads; the
            // base version uses toString, so true becomes "true".
            bindData({
                viewModel.formatValue(it.value)
            }, {
                view.findViewById<TextView>(R.id.value).text = it
            })
        }
        if (selectable) {
            viewModel.initAndDisposeWith(viewHolder.disposables) {
                bindWidgetObservable(ClickObservableMapper, view) { ContextHolder(view.context) }
            }
        }
    }
}
