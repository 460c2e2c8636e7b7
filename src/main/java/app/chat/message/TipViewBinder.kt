/*
 * Binds tip rows directly, without the shared message frame, avatars or progress bar. It shows a
 * TextMessageViewModel's text in the secondary text colour.
 */
package app.chat.message

import android.view.View
import android.view.ViewGroup
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.flow.subscribeThemeDefault
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class TipViewBinder : ItemBinder<ItemViewModel<*>>{
    override fun getItemCount(): Int { return R.layout.item_message_tip }
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel : ItemViewModel<*>, position: Int) {
        // Any other view model type throws here. The cast also lets the following lines use the
        // value as a TextMessageViewModel.
        viewModel as TextMessageViewModel
        val itemView = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables, TextMessageBinding(itemView))
    }
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        subscribeThemeDefault(action = TipTextColorAction(view))
        return createViewHolder(this, view, parent)
    }


}
