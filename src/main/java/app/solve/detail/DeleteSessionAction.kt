/*
 * Dialog callback that runs a delete task for the bound session's id and keeps the resulting
 * subscription in the row's disposables.
 */
package app.solve.detail

import com.afollestad.materialdialogs.MaterialDialog
import app.solve.sync.SessionDeleteTask
import app.store.list.ItemViewHolder

class DeleteSessionAction(private val viewModel: SessionNameHolder, private val holder: ItemViewHolder) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // Throws ClassCastException unless the model is an ItemSessionModel.
        val disposable = SessionDeleteTask((viewModel.model as ItemSessionModel).id).execute()
                .subscribe()
        holder.disposables.add(disposable)
    }
}
