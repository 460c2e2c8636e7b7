/*
 * Positive-button callback for the delete dialog. It sends the selected solve ids for the session
 * through SolveIdsSync, then posts IdleState to leave selection mode.
 */
package app.solve.selection

import com.milerix.app.box.Session
import app.solve.sync.SolveIdsSync
import app.migration.SessionManager
import io.reactivex.rxkotlin.addTo
import app.flow.postEvent
import app.event.IdleState
import com.afollestad.materialdialogs.MaterialDialog

class DeleteConfirmAction(private val selection: SelectionBar, private val session: Session) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        val selectedIds = selection.selectedIdsProvider?.invoke() ?: emptyList()
        // A missing provider or an empty selection skips the request. The subscription is added to
        // SessionManager.disposables.
        if (selectedIds.isNotEmpty()) {
            SolveIdsSync(session.sid, selectedIds).request().subscribe().addTo(SessionManager.disposables)
        }
        // This is posted even when nothing was sent, so the bar closes in every case.
        postEvent(IdleState)
    }
}
