/*
 * Binds a room player row. When the holder is created, it styles the text from the default theme.
 * On each bind, it attaches the player's user info, the avatar and the view model's updates to the
 * holder's disposables, so all of them are released together with the holder.
 */
package app.room.item

import android.view.View
import android.view.ViewGroup
import app.flow.subscribeThemeDefault
import app.migration.UserCache
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.work.rx.WorkRxExtensions
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_romm_player.view.*

class PlayerItemDelegate : ItemBinder<PlayerViewModel> {
    override fun getItemCount() = R.layout.item_romm_player

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // Theme colors are applied once per created view, not on every bind.
        subscribeThemeDefault {
            UserCache.applyTextStyle(view, 15.0f, false)
            view.avg.setTextColor(primaryTextColor)
            view.baseInfo.setTextColor(secondaryTextColor)
            view.status.setTextColor(primaryTextColor)
        }
        return WorkRxExtensions.createViewHolder(this, view, parent)
    }

    override fun bindViewHolder(holder: ItemViewHolder, viewModel: PlayerViewModel, position: Int) {
        val view = holder.itemView
        holder.disposables.add(UserCache.bindUser(viewModel.model.userId, view.userInfoView, view.avatar))
        viewModel.initAndDisposeWith(holder.disposables, RoomPlayerViewBinder(view, viewModel, holder))
    }
}
