/*
 * Feeds each penalty value the binder delivers to RoomTimeTextUpdater, which renders the time text
 * using the view and view model kept here.
 */
package app.chat.message

import android.view.View
import app.store2.ViewModelBinder
import app.store.list.ItemViewHolder
import app.work.rx.bindData

class RoomTimeBinding(val view: View, val viewModel: RoomTimeViewModel, viewHolder: ItemViewHolder) :
        Function1<ViewModelBinder<RoomTimeMessage>, Unit> {

    override fun invoke(binder: ViewModelBinder<RoomTimeMessage>) {
        binder.bindData(RoomTimeValueGetter, RoomTimeTextUpdater(this), null)
    }

}
