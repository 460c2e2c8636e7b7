/*
 * Binds room-time message rows on top of the shared message frame. bindMessage handles the avatars
 * and progress bar, then RoomTimeBinding keeps the time text current.
 */
package app.chat.message

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.flow.subscribeThemeDefault
import app.store.list.ItemViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class RoomTimeViewBinder : BaseMessageViewBinder<RoomTimeViewModel>() {
    override fun getItemCount(): Int { return R.layout.item_message_room_time }
    override fun bindViewHolder( viewHolder: ItemViewHolder, viewModel : RoomTimeViewModel,
                                 position: Int) {
        bindMessage(viewHolder, viewModel)
        val itemView = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables, RoomTimeBinding(itemView, viewModel, viewHolder ))
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        val viewHolder = super.createViewHolder(view, parent)
        // Needs the holder returned by super, because RoomTimeTickAction finds its icons through
        // viewHolder.itemView.
        subscribeThemeDefault(action = RoomTimeTickAction(viewHolder = viewHolder))
        return viewHolder
    }

    /**
     * Super first handles the avatars, alignment and background. Then, for own messages, alertSend
     * shows and alert hides, the reverse for others, and the content text takes the matching tint.
     */
    override fun applyLayout(view: View, value: Boolean) {
        super.applyLayout(view, value)
        view.findViewById<ImageView>(R.id.alertSend).apply { visibility = if (value) View.VISIBLE else View.GONE }
        view.findViewById<ImageView>(R.id.alert).apply { visibility = if (!value) View.VISIBLE else View.GONE }
        view.findViewById<TextView>(R.id.content).apply { applyTextTint(this, value) }
    }
}
