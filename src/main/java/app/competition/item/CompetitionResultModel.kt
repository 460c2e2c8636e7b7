/*
 * Holds the fixed data for one row of a competition ranking. RankingItem builds it, and
 * RankingBinder and RankingDelegate read it; average -1 is shown as DNF.
 */
package app.competition.item

import app.competition.model.CompetitionShare
import app.store2.ViewModelState

class CompetitionResultModel(
        @JvmField
        val competition: String,
        @JvmField
        val item: String,
        val userId: String,
        @JvmField
        val username: String,
        @JvmField
        val avatar: String,
        @JvmField
        val times: String,
        val average: Long,
        val isRecord: Boolean,
        val canShare: Boolean,
        val share: List<CompetitionShare>,
        @JvmField
        val wcaId: String
) : ViewModelState
