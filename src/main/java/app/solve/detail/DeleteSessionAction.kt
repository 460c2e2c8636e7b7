package app.solve.detail

import d.a.a.e
import app.solve.sync.SessionDeleteTask
import app.store.list.ItemViewHolder

class DeleteSessionAction(private val viewModel: SessionNameHolder, private val holder: ItemViewHolder) : (e) -> Unit {
    override fun invoke(dialog: e) {
        // Deletes by the session's id; the row's holder keeps the disposable.
        val disposable = SessionDeleteTask((viewModel.model as ItemSessionModel).id).execute()
                .subscribe()
        holder.disposables.add(disposable)
    }
}
