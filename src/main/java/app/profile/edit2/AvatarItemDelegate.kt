/*
 * Item binder for the avatar row. createViewHolder hands the layout's space and avatar views to
 * UserProfileActivity.positionHeaderViews once per holder. bindViewHolder attaches two bindings to
 * the holder's disposables: AvatarBinding for state and CoverAvatarBinding for clicks.
 */
package app.profile.edit2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import com.milerix.app.ui.base.user.UserProfileActivity

class AvatarItemDelegate : ItemBinder<ItemViewModel> {
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Throws ClassCastException if this delegate is handed any other item view model.
        viewModel as AvatarViewModel
        val itemView = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables, AvatarBinding(itemView))
        viewModel.initAndDisposeWith(viewHolder.disposables, CoverAvatarBinding(itemView))
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        UserProfileActivity.positionHeaderViews(view.findViewById<Space>(R.id.space), view.findViewById<ImageView>(R.id.avatar))
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = R.layout.item_edit_avatar
}
