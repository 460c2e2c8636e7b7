/*
 * Receives isSelf values from bindMessage and passes each to the binder's applyLayout on the row
 * view. The value is cast to Boolean, so T must be Boolean at runtime.
 */
package app.chat.message

import android.view.View
import app.store.list.ItemViewHolder
import io.reactivex.functions.Consumer

class AvatarVisibilityConsumer<T>(val view: View, val binder : BaseMessageViewBinder<*>,
                                  viewModel : MessageViewModel<*, *>, viewHolder: ItemViewHolder) : Consumer<T> {
    override fun accept(sent: T) {
        binder.applyLayout(view, sent as Boolean)
    }

}
