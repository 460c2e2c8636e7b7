package app.cube.timer

import app.algorithm.dao.SessionStore
import app.flow.getStringRes
import app.flow.postEvent
import app.model.ImportSession
import app.storage.FailedToast
import com.milerix.app.R
import com.milerix.app.ui.person.setting.timer.ImportSolvesActivity

/**
 * Option 0 picks a target group. Any other option removes this session from the import.
 */
class GroupPickerAction(val activity: ImportSolvesActivity, val filter: ImportSession) : (d.a.a.e, Int, CharSequence) -> Unit {
    override fun invoke(dialog: d.a.a.e, index: Int, text: CharSequence) {
        if (index == 0) {
            // Only sessions whose training type is at most 10 are offered
            val sessions = SessionStore.instance.findByCode(filter.puzzleType).filter { it.trainingType <= 10 }
            // With no matching groups, a failure toast is shown instead of an empty picker.
            if (sessions.isNotEmpty()) {
                d.a.a.e(activity)
                    .also { d.a.a.m.g.p(it, null, sessions.map { x -> x.title }, null, false, SessionPickAction(this, sessions), 12) }
                    .show()
            } else {
                postEvent(FailedToast(getStringRes(R.string.no_groups_available)))
            }
        } else {
            // Drops every import session that shares filter's id, not only this entry.
            ImportSolvesActivity.updateSessions(activity, activity.importSessions.filterNot { it.id == filter.id })
        }
    }
}
