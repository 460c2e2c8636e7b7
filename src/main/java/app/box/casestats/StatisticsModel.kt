/*
 * A case model scoped to a session that holds the statistics shown on the statistics card.
 */
package app.box.casestats

import com.milerix.app.box.AlgorithmCase
import app.chart.bar.CaseStatsKey
import com.milerix.app.util.statistics.StatisticsData
import app.chart.bar.StatsCache

class StatisticsModel(
    sessionId: String,
    case: AlgorithmCase
) : SessionCaseModel(sessionId, case) {

    /**
     * Starts with the cached StatsCache entry for statisticsKey if there is one. Otherwise it
     * builds StatisticsData from a CaseStatsKey of this session and case.
     */
    @JvmField
    var statistics: StatisticsData = StatsCache.statsByKey.get(statisticsKey)
        ?: StatisticsData(CaseStatsKey(sessionId, caseId))
}
