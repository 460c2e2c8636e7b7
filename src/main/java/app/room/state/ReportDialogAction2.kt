/*
 * Same list-pick handling for UserProfileActivity2. Index 0 opens ReportActivity with 0 and that
 * screen's userId; any other index is ignored.
 */
package app.room.state

import com.milerix.app.ui.base.ReportActivity
import com.milerix.app.ui.base.user.UserProfileActivity2

class ReportDialogAction2(private val activity: UserProfileActivity2) : Function3<com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence, Unit> {

    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, index: Int, text: CharSequence) {
        when (index) {
            0 -> {
                ReportActivity.start(activity, 0, activity.userId)
            }
        }
    }
}
