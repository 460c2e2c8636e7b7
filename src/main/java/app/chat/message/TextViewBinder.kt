/*
 * Binds text message rows into the shared frame. It then passes itself to ContentMessageBinding so
 * that ContentColorSetter can call its applyTextTint.
 */
package app.chat.message

import app.store.list.ItemViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class TextViewBinder : BaseMessageViewBinder<MessageWrapper>() {
    override fun getItemCount(): Int { return R.layout.item_message_text }
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel : MessageWrapper, position: Int) {
        bindMessage(viewHolder, viewModel)
        val itemView = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables, ContentMessageBinding(itemView, this, viewModel, viewHolder))
    }
}
