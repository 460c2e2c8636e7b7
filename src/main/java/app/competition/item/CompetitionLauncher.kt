/*
 * Last step of the join flow. It receives the CompetitionItemContent that SessionItemMapper built
 * and ItemScrambleLoader filled. It then opens CompetitionActivity with the competition id, item,
 * session id, scrambles, count and forced flag as extras.
 */
package app.competition.item

import app.core.AppConstants
import app.solve.model.CompetitionItemContent
import com.milerix.app.ui.competition.CompetitionActivity
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivity

class CompetitionLauncher(private val binding: JoinCompetitionAction): Consumer<Any> {
  override fun accept(item: Any) {
    // Any value other than CompetitionItemContent reaching this consumer throws on the cast.
    val content = item as CompetitionItemContent
    binding.context.startActivity<CompetitionActivity>(
        AppConstants.KEY_COMPETITION_ID to binding.competitionId,
        AppConstants.KEY_ITEM to content.item,
        AppConstants.dataKey2 to content.sessionId,
        AppConstants.KEY_SCRAMBLES to content.scrambles.toTypedArray(),
        AppConstants.KEY_COUNT to content.count,
        AppConstants.KEY_FORCED to binding.forced
    )
  }
}
