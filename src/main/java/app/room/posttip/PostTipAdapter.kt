/*
 * Creates and binds a tip row with a title, a value and a top divider. createViewHolder subscribes
 * PostTipColorBinder to theme updates for the new view. bindViewHolder casts the item to
 * PostTipViewModel and binds its state through PostTipStateBinder, registered against the holder's
 * disposables.
 */
package app.room.posttip

import android.view.View
import android.view.ViewGroup
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.createViewHolder as createItemViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class PostTipAdapter : ItemBinder<ItemViewModel> {

    override fun getItemCount(): Int {
        return R.layout.item_post_tip
    }

    override fun createViewHolder(itemView: View, parent: ViewGroup): ItemViewHolder {
        subscribeThemeDefault(null, PostTipColorBinder(itemView))
        return createItemViewHolder(itemView, parent)
    }

    override fun bindViewHolder(
        holder: ItemViewHolder,
        viewModel: ItemViewModel,
        position: Int
    ) {
        // An item of any other view model type throws ClassCastException here.
        val postTipViewModel = viewModel as PostTipViewModel

        with(holder.itemView) {
            (postTipViewModel as app.store2.StatePresenter<PostTipModel>).initAndDispose(holder.disposables, PostTipStateBinder(this))
        }
    }
}
