package app.competition.item

import app.competition.model.CompetitionShare
import app.store2.ViewModelState

/**
 * `average` of -1 is shown as "DNF". `times` is already formatted text. An empty `wcaId` hides the
 * WCA badge.
 */
class CompetitionResultModel(
        val competition: String,
        val item: String,
        val userId: String,
        val username: String,
        val avatar: String,
        val times: String,
        val average: Long,
        val isRecord: Boolean,
        val canShare: Boolean,
        val share: List<CompetitionShare>,
        val wcaId: String
) : ViewModelState
