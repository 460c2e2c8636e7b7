package app.competition.item

import android.view.View
import app.competition.model.CubeTypes
import app.event.FeatureFlags
import app.flow.getStringRes
import app.glide.showDeleteDialog
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.competition.CompetitionRankingActivity

/**
 * Click handler for a score row of the user's competition record. Index 0 (the user's own record)
 * shows a share-and-delete menu, or only the delete confirmation when reconstructions are off or
 * the user may not share; index 1 opens the share list of the item.
 */
class ScoreRecordClickListener(
    private val index: Int,
    private val binder: CompetitionStateBinder,
    private val item: UserCompetitionItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = view.context
        when (index) {
            0 -> {
                val competitionId = binder.competitionId
                // A missing display name shows as empty inside the parentheses, not as "null".
                val displayName = CubeTypes.getDisplayName(item.item) ?: ""
                // With the flag on, the menu shows unless the user status sets share_competition
                // to exactly false.
                if (FeatureFlags.isCompetitionReconstructionEnabled() && SessionManager.instance.userStatus?.share_competition != false) {
                    MaterialDialog(context, ModalDialog)
                        .listItems(
                            items = listOf(getStringRes(R.string.share), getStringRes(R.string.delete)),
                            selection = CompetitionMenuAction(context, competitionId, item, displayName)
                        )
                        .show()
                } else {
                    showDeleteDialog(
                        context,
                        getStringRes(R.string.sure_to_remove_the_scrore) + "(" + displayName + ")",
                        SubmitCompetitionAction(competitionId, item, context)
                    )
                }
            }
            1 -> CompetitionRankingActivity.showShareDialog(context, item.share)
        }
    }
}
