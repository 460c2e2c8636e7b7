/*
 * Binds a chat time separator row. bindViewHolder casts the item to TimeItemViewModel and writes
 * its preformatted time into the content TextView of the item_message_time layout, keeping the
 * subscription in the holder's disposables.
 */
package app.chat.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.bindData
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class TimeMessageDelegate : ItemBinder<ItemViewModel> {

    override fun bindViewHolder(viewHolder: ItemViewHolder,
                                viewModel: ItemViewModel, position: Int) {
        val timeModel = viewModel as TimeItemViewModel
        val view = viewHolder.itemView
        timeModel.initAndDispose(viewHolder.disposables) {
            // The ?. makes the write a no-op when the layout has no content view.
            bindData(MessageTimeSelector, { view.findViewById<TextView>(R.id.content)?.text = it }, null)
        }
    }

    override fun getItemCount(): Int
        = R.layout.item_message_time

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        return createViewHolder(this, view, parent)
    }
}
