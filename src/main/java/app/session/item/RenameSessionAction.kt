/*
 * Receives the text confirmed in the rename sheet and sends a RenameSession request with the
 * current state's id and that text as a String, keeping the subscription in the view holder's
 * disposables.
 */
package app.session.item

import com.afollestad.materialdialogs.MaterialDialog
import app.store.list.ItemViewHolder
import app.solve.sync.RenameSession as RenameSessionRequest
import app.flow.disposedBy

class RenameSessionAction(val viewModel: SessionViewModel,
                          val viewHolder: ItemViewHolder) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, title: CharSequence) {

        RenameSessionRequest((viewModel.currentState as ItemSessionModel).id, title.toString()).request().subscribe().disposedBy(viewHolder.disposables)

    }
}
