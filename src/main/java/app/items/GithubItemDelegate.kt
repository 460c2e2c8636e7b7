/*
 * Adapter delegate for the Github-style day cell. On bind, it casts the item to
 * GithubItemViewModel and attaches the background binding and the click binding, both given the
 * holder's disposables. If the day's time is still unloaded, it then sends a RefreshEvent so the
 * view model looks it up.
 */
package app.items

import android.view.View
import android.view.ViewGroup
import app.event.RefreshEvent
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class GithubItemDelegate : ItemBinder<ItemViewModel> {
    /**
     * Returns the layout resource id item_github_view rather than a count.
     */
    override fun getItemCount(): Int = R.layout.item_github_view

    override fun createViewHolder(v: View, parent: ViewGroup): ItemViewHolder {
        return super.createViewHolder(v, parent)
    }

    override fun bindViewHolder(holder: ItemViewHolder, item: ItemViewModel, position: Int) {
        // Throws ClassCastException if this delegate is handed any other view model type.
        val vm = item as GithubItemViewModel
        val view = holder.itemView

        vm.initAndDispose(holder.disposables, GithubBindingBlock(view, this, vm, holder))
        vm.initAndDisposeWith(holder.disposables, GithubClickBinding(view))

        // Checked after the bindings are attached.
        val model = vm.currentModel() as GithubItemState
        // a negative time means it has not been loaded yet
        if (model.time < 0) vm.actions.onNext(RefreshEvent)
    }
}
