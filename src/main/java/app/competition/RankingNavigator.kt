/*
 * Opens the ranking screen for the owner's competition and event when canRank holds true, then
 * finishes the owner activity in either case.
 */
package app.competition

import com.milerix.app.ui.competition.CompetitionActivity
import com.milerix.app.ui.competition.CompetitionRankingActivity

class RankingNavigator(private val owner: CompetitionActivity) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (owner.canRank.value as Boolean) {
            CompetitionRankingActivity.launch(owner, owner.competitionIdData.value, owner.eventId)
        }
        owner.finish()
    }
}
