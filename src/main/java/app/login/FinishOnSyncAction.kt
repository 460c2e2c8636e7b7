/*
 * Ends a sync: it clears SyncActivity.isSyncing, starts SessionManager's periodic sync, then
 * finishes the host activity, whatever value arrives.
 */
package app.login

import com.milerix.app.ui.login.SyncActivity

import app.migration.SessionManager

class FinishOnSyncAction(
    private val owner: InputCommentHost
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        SyncActivity.isSyncing = false

        SessionManager.startPeriodicSync()

        with(owner)  { activity.finish() }
    }
}
