/*
 * List item binder for a solve row: binding sets the time text at once, subscribes its colors to
 * the theme, attaches the detail and long-press bindings, and asks the model to reset when it is
 * not yet initialized.
 */
package app.solve.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.event.ResetEvent2
import app.flow.subscribeTheme
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.createViewHolder as createItemViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class SolveItemDelegate : ItemBinder<ItemViewModel> {

    /**
     * Returns a layout resource id, not an item count.
     */
    override fun getItemCount(): Int = R.layout.item_solve

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        val holder = viewModel as SolveDetailModelHolder
        val itemView = viewHolder.itemView
        // Set directly from the current model rather than through a binding.
        itemView.findViewById<TextView>(R.id.seconds).text = (holder.model as SolveItemModel).content
        subscribeTheme(viewHolder.disposables, SolveTimeColorBinder(itemView))
        holder.initAndDispose(viewHolder.disposables, SolveDetailHolderBinder(itemView, holder, viewHolder))
        holder.initAndDisposeWith(viewHolder.disposables, SolveSecondsBinder(itemView, holder, viewHolder))
        // ResetEvent2 is sent only while init is false, for example on the first bind of a fresh
        // model.
        if (!(holder.model as SolveItemModel).init) holder.actions.onNext(ResetEvent2)
    }

    override fun createViewHolder(view: View, parent: ViewGroup) = createItemViewHolder(view, parent)

}
