/*
 * Binds one algorithm session row by attaching three binders to the row view: one for theme
 * colours, one for tag info, and one for the arrow click, which also receives the delegate, holder
 * and model. Every subscription is added to holder.disposables, so its lifetime follows the
 * holder's.
 */
package app.algorithm.item

import android.view.View
import android.view.ViewGroup
import app.flow.subscribeTheme
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class AlgorithmSessionDelegate(isMine: Boolean) : ItemBinder<ItemViewModel> {

    override fun getItemCount() = R.layout.item_algorithm_session

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)

    override fun bindViewHolder(holder: ItemViewHolder, model: ItemViewModel, position: Int) {
        // Any other model type fails here with a ClassCastException.
        val viewModel = model as AlgorithmSessionItemModel
        with (holder.itemView) {
            holder.disposables.subscribeTheme(ArrowColorBinder(this))
            viewModel.initAndDispose(holder.disposables, TagInfoBinder(this))
            viewModel.initAndDisposeWith(holder.disposables, ArrowClickBinder(this, this@AlgorithmSessionDelegate,
                    holder, viewModel))
        }
    }
}
