/*
 * List item binder for the scramble row: createViewHolder subscribes the scramble text color to
 * theme changes, and bindViewHolder wires SolveScrambleBinder so model updates fill the text and
 * image.
 */
package app.solve.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.subscribeTheme
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.Theme
import app.work.rx.createViewHolder as createItemViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class ScrambleItemDelegate : ItemBinder<ItemViewModel> {

    /**
     * Returns a layout resource id rather than a number of items.
     */
    override fun getItemCount(): Int = R.layout.item_solve_detail_scramble

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Throws ClassCastException unless the view model is a SecondsItemFactory.
        val h = viewModel as SecondsItemFactory
        val itemView = viewHolder.itemView
        h.initAndDispose(viewHolder.disposables, SolveScrambleBinder(itemView, h, viewHolder))
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // Subscribed once per created view, not per bind, so rebinding adds no theme
        // subscriptions.
        subscribeTheme(binder = ScrambleColorBinder(view))
        return createItemViewHolder(view, parent)
    }

    class ScrambleColorBinder(private val view: View) : (Theme) -> Unit {

        override fun invoke(theme: Theme) {
            view.findViewById<TextView>(R.id.scramble).setTextColor(theme.primaryTextColor)
        }
    }
}
