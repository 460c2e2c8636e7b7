/*
 * Dialog callback that starts a solves sync for the bound session's id and keeps the subscription
 * with the row.
 */
package app.solve.detail

import com.afollestad.materialdialogs.MaterialDialog
import app.solve.sync.SessionSolvesSync
import app.store.list.ItemViewHolder

class ClearSessionAction(private val viewModel: SessionNameHolder, private val holder: ItemViewHolder) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // Throws ClassCastException unless the model is an ItemSessionModel.
        val disposable = SessionSolvesSync((viewModel.model as ItemSessionModel).id).execute()
                .subscribe()
        // The subscription is kept in the holder's disposables rather than dropped, so it can be
        // disposed with them.
        holder.disposables.add(disposable)
    }
}
