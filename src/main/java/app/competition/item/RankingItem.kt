/*
 * Wraps one CompetitionTime as a list row with a fixed state. The constructor builds a
 * CompetitionResultModel once, and both initialState and state return it, so the row's state does
 * not change after creation.
 */
package app.competition.item

import app.competition.model.CompetitionTime
import app.event.FeatureFlags
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import app.store.list.ItemViewModel
import app.store2.ViewModelState

class RankingItem(
        competition: String,
        item: String,
        model: CompetitionTime
) : ItemViewModel<ViewModelState>() {
    /**
     * times is formatted from the encoded solve times through TimeSummary. isRecord is filled from
     * isVip. canShare needs hasShare to be true and the reconstruction flag to be on, so a null
     * hasShare counts as false. A null share list becomes empty.
     */
    val result: CompetitionResultModel = CompetitionResultModel(
            competition,
            item,
            model.userId,
            model.username,
            model.avatar,
            TimeSummary(SolveTime.fromEncoded(model.times)).toString(),
            model.avg,
            model.isVip,
            model.hasShare == true && FeatureFlags.isCompetitionReconstructionEnabled,
            model.share ?: emptyList(),
            model.wcaId
    )

    override fun initialState(): ViewModelState = result

    /**
     * The row's fixed result, as the delegate and the screen read it.
     */
    override val state: ViewModelState
        get() = result
}
