/*
 * Handles the delete confirmation's positive button by sending a SessionDeleteTask for the current
 * state's id, keeping the subscription in the view holder's disposables.
 */
package app.session.item

import com.afollestad.materialdialogs.MaterialDialog
import app.store.list.ItemViewHolder
import app.solve.sync.SessionDeleteTask as DeleteSessionRequest
import app.flow.disposedBy

class DeleteSessionAction(val viewModel: SessionViewModel,
                          val viewHolder: ItemViewHolder) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        DeleteSessionRequest((viewModel.currentState as ItemSessionModel).id).request().subscribe().disposedBy(viewHolder.disposables)
    }
}
