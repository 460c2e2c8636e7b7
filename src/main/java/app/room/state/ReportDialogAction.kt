/*
 * Handles a pick in a material-dialogs list on the profile screen. Index 0 starts ReportActivity
 * with 0 and the viewed userId; other indices do nothing.
 */
package app.room.state

import com.milerix.app.ui.base.ReportActivity
import com.milerix.app.ui.base.user.UserProfileActivity

class ReportDialogAction(private val activity: UserProfileActivity) : Function3<com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence, Unit> {

    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, index: Int, text: CharSequence) {
        when (index) {
            0 -> {
                ReportActivity.start(activity, 0, activity.userId)
            }
        }
    }
}
