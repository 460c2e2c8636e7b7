/*
 * Adds a session to the case model. Statistics start from the cache entry for the session and case
 * key, or from fresh statistics under an equal key.
 */
package app.box.casestats

import app.chart.bar.CaseStatsKey
import app.chart.bar.SessionStatistics
import app.chart.bar.StatsCache
import com.milerix.app.box.AlgorithmCase

open class SessionCaseModel(val sessionId: String, algorithmCase: AlgorithmCase) : CaseModel(algorithmCase) {

    val statisticsKey = CaseStatsKey(sessionId, caseId)
    @JvmField
    var statisticsData: SessionStatistics = StatsCache.statsByKey[statisticsKey] ?: SessionStatistics(CaseStatsKey(sessionId, caseId))

}
