/*
 * Renders one room in the room list. Creating the holder adds ten fixed avatar slots. Each bind
 * applies the theme colors and then binds the RoomViewModel's selectors to the row's views: lock,
 * title, created time, round length and player avatars. All of these subscriptions go into the
 * holder's disposables and end with it.
 */
package app.room.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.prettyTimeAgo
import app.flow.setImageAccentColor
import app.flow.subscribeTheme
import app.migration.UserCache
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.util.helpers.CommonHelpers
import app.work.rx.WorkRxExtensions
import app.work.rx.initAndDisposeWith
import app.work.rx.initAndDispose
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_room.view.*

class RoomItemDelegate: ItemBinder<RoomViewModel> {
    override fun getItemCount() = R.layout.item_room

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // Avatar slots for the room's players
        (0 until 10).forEach { _ ->
            view.chips.addView(ImageView(view.context).apply {
                layoutParams = ViewGroup.LayoutParams(24.dpToPx(), 24.dpToPx())
            })
        }
        return WorkRxExtensions.createViewHolder(this, view, parent)
    }

    override fun bindViewHolder(holder: ItemViewHolder, viewModel: RoomViewModel, position: Int) {
        val view = holder.itemView
        // The theme is subscribed on every bind, into the holder's disposables.
        subscribeTheme(holder.disposables) {
            view.title.setTextColor(primaryTextColor)
            view.created.setTextColor(secondaryTextColor)
            view.count.setTextColor(secondaryTextColor)
            view.baseInfo.setTextColor(primaryTextColor)
            view.layout.background = createSolidDrawable(color = dividerColor, radius = dpToPx(2))
            view.lock.setImageAccentColor(secondaryTextColor)
        }
        viewModel.initAndDispose(holder.disposables) {
            bindData(EmptyNameFilter, {
                // The lock shows only for rooms whose password is non-empty.
                view.lock.visibility = if (this) View.GONE else View.VISIBLE
            }, null)
            bindData(NameSelector, {
                // The title is shown followed by the puzzle in parentheses, so puzzle 1 gives
                // "Name(3x3x3)", and an unknown code leaves the parentheses empty.
                view.title.text = "$this(${when(viewModel.model.puzzle) {
                    0->"2x2x2"
                    1->"3x3x3"
                    2->"4x4x4"
                    3->"5x5x5"
                    4->"6x6x6"
                    5->"7x7x7"
                    6->"Beltadex"
                    7->"Megaminx"
                    8->"Square-1"
                    9->"Skewb"
                    10->"Clock"
                    else -> ""
                }})"
            }, null)
            bindData(CreatedSelector, {
                view.created.text = this.prettyTimeAgo()
            }, null)
            bindData(ValueSelector, {
                // Integer division drops the remainder, so an interval of 150000 shows 2, followed
                // by the minutes and per-round strings.
                view.baseInfo.text = StringBuilder().append(this / 60000).append(' ')
                    .append(getStringRes(R.string.minutes)).append(' ').append(getStringRes(R.string.per_round)).toString()
            }, null)
            bindData(ChipsSelector, {
                // zip stops at the shorter side, so players beyond the ten slots get no avatar;
                // with 12 players, only the first 10 show.
                for((index, user) in (0 until view.chips.childCount).zip(this)) {
                    val avatar = view.chips.getChildAt(index) as? ImageView
                    if (avatar != null) {
                        CommonHelpers.setVisible(avatar, true)
                    }
                    // Each avatar binding is added to the holder's disposables, so it ends
                    // together with the holder.
                    holder.disposables.add(UserCache.bindUser(user, null, avatar))
                }
                // Hide the slots beyond the current players
                for(index in size until view.chips.childCount) {
                    // With 3 players, slots 3 to 9 are hidden, and a later, larger list makes them
                    // visible again in the loop above.
                    view.chips.getChildAt(index).visibility = View.GONE
                }
            }, null)
        }
    }


}
