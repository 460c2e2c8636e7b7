/*
 * Feeds a newly added solve into the cached statistics of its session and, when the solve has a
 * case id, into that case's statistics. For each, it posts any best records to show and publishes
 * the updated statistics on StatsCache.updates.
 */
package app.chart.bar

import app.event.BestRecordsGenerated
import app.event.StatisticsSolveAdded
import app.flow.postEvent
import io.reactivex.functions.Consumer

object StatisticsUpdateConsumer : Consumer<StatisticsSolveAdded> {

    override fun accept(solveAdded: StatisticsSolveAdded) {
        // Keys without cached statistics are skipped, so nothing is computed for statistics that
        // are not loaded.
        listOfNotNull(
            SessionStatisticsKey(solveAdded.sessionId),
            if (solveAdded.caseId.length > 0) CaseStatsKey(solveAdded.sessionId, solveAdded.caseId) else null
        ).forEach { key ->
            StatsCache.cache[key]?.let { stats ->
                val bestRecordsGenerated: Map<Int, BestRecord> = stats.addSolve(solveAdded.solve)

                // Only records flagged removeHeader are posted; in SessionStatistics these are the
                // overall best and windows that drop both extremes.
                val areNewBestRecords = bestRecordsGenerated.entries.any { bestRecord -> bestRecord.value.removeHeader }
                if (areNewBestRecords) {
                    val headerlessRecords = bestRecordsGenerated.entries
                        .filter { it.value.removeHeader }
                        .associate { it.key to it.value }

                    // display the best records generated during this update
                    postEvent(BestRecordsGenerated(headerlessRecords))
                }

                // report updates to statistics
                StatsCache.updates.onNext(stats)
            }
        }
    }

}
