/*
 * Handles an action chosen for one import session. The first item lets the user attach that
 * session to a stored session of the same puzzle type, and any other item removes the session from
 * the activity's list. SessionPickAction applies the stored session that is picked and keeps a
 * reference back to this action.
 */
package app.cube.timer

import app.algorithm.dao.SessionStore
import app.flow.getStringRes
import app.flow.postEvent
import app.model.ImportSession
import app.storage.FailedToast
import com.milerix.app.R
import com.milerix.app.ui.person.setting.timer.ImportSolvesActivity
import com.afollestad.materialdialogs.list.listItems

class GroupPickerAction(val activity: ImportSolvesActivity, val filter: ImportSession) : (com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, index: Int, text: CharSequence) {
        if (index == 0) {
            // Only sessions whose training type is at most 10 are offered
            val sessions = SessionStore.instance.findByCode(filter.puzzleType).filter { it.trainingType <= 10 }
            // When no stored session matches, a failure toast is posted instead of an empty list
            // being shown.
            if (sessions.isNotEmpty()) {
                com.afollestad.materialdialogs.MaterialDialog(activity)
                    .also { it.listItems(null, sessions.map { x -> x.title }, null, true, SessionPickAction(this, sessions)) }
                    .show()
            } else {
                postEvent(FailedToast(getStringRes(R.string.no_groups_available)))
            }
        } else {
            // Removal goes by id, so every entry that shares this session's id is dropped before
            // the activity redraws.
            ImportSolvesActivity.updateSessions(activity, activity.importSessions.filterNot { it.id == filter.id })
        }
    }
}
