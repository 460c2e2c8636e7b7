/*
 * Handles a choice from a MaterialDialog list for one competition item. Index 0 opens
 * ShareCompetitionActivity for the competition and item. Index 1 asks to confirm removal, with the
 * title in parentheses in the message, and passes this action to LeaveCompetitionAction. Other
 * indexes do nothing.
 */
package app.competition.item

import android.content.Context
import app.core.AppConstants
import app.glide.showDeleteDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.R
import com.milerix.app.ui.competition.ShareCompetitionActivity
import org.jetbrains.anko.startActivity

class CompetitionMenuAction(
    val context: Context, val competitionId: String,
        val item: UserCompetitionItem, val title: String):
    Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(materialDialog: MaterialDialog, index: Int, text: CharSequence) {
        when (index) {
            0 -> {
                // The shares are handed over through a property on the activity class, which is
                // set before the start.
                ShareCompetitionActivity.share = item.share
                context.startActivity<ShareCompetitionActivity>(
                        Pair(AppConstants.dataKey, competitionId),
                        Pair(AppConstants.dataKey1, item.item))
            }
            1 -> showDeleteDialog(context,
                    buildString {
                        append(context.getString(R.string.sure_to_remove_the_scrore)).append('(')
                        append(title).append(')')
                    },
                    LeaveCompetitionAction(this))
        }

    }

}
