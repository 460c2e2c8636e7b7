/*
 * Copies the stored session picked from the list into the import session being edited, overwriting
 * its id, name and creation time in place. It then redraws the activity with the same list.
 */
package app.cube.timer

import com.milerix.app.box.Session
import com.milerix.app.ui.person.setting.timer.ImportSolvesActivity

class SessionPickAction(
    val owner: GroupPickerAction,
    val sessions: List<Session>
) : (com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, index: Int, text: CharSequence) {
        // The index fits sessions because the list items were built from sessions in the same
        // order.
        owner.filter.id = sessions[index].sessionId
        owner.filter.name = sessions[index].title
        owner.filter.created = sessions[index].created
        ImportSolvesActivity.updateSessions(owner.activity, owner.activity.importSessions)
    }
}
