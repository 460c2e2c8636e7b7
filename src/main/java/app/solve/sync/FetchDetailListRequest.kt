/*
 * Reads a cached session statistic and returns one window of its solves, with a summary of their
 * times placed first. A missing statistic, or a null result from getStatistic, yields an empty
 * Observable; otherwise one DataList is emitted and the summary is also kept in result.
 */
package app.solve.sync

import app.chart.bar.SolveTime as RecordTime
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatsCache
import app.data.DataList
import app.request.BaseRequest
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import io.reactivex.Observable

class FetchDetailListRequest(
    val sessionId: String,
    val fromIndex: Int,
    val mode: Int
) : BaseRequest<SolveOutcome>() {

    /**
     * Holds the summary from the last successful action; stays an empty summary until then.
     */
    var result = TimeSummary(emptyList())
    override fun action(): Observable<DataList<SolveOutcome>> =
        StatsCache.statsByKey[SessionStatisticsKey(sessionId)]?.let { statistic ->
            statistic.getStatistic(fromIndex, true)?.run {
                // fromIndex is the window length, not a start; it must not exceed the chosen end
                // index, or subList throws, e.g. end 10 and fromIndex 12 gives start -2.
                when (mode) {
                    // Takes the fromIndex solves ending at the window end. For example, updateCount
                    // 50 and fromIndex 12 give indices 38 until 50. An unknown mode gives no
                    // entries but still a summary.
                    // Mode 1 is the worst window, 2 the best.
                    0 -> statistic.solves.subList(
                        updateCount - fromIndex, updateCount
                    )
                    2 -> statistic.solves.subList(
                        upperEstimateIndex - fromIndex, upperEstimateIndex
                    )
                    1 -> statistic.solves.subList(
                        lowerEstimateIndex - fromIndex, lowerEstimateIndex
                    )
                    else -> emptyList()
                }
            }?.let { list ->
                ArrayList<SolveOutcome>().apply {

                    // Entries are added first in window order; the summary is inserted before them
                    // at the end.
                    list.forEach {
                        add(SolveOutcome.SolveSuccess(it))
                    }
                    val modify = TimeSummary(ArrayList<SolveTime>().apply {
                        list.forEach { solve ->
                            when (val time = solve.solveTime) {
                                is RecordTime.Dnf -> add(SolveTime.Dnf(solve.solveId, 0L))
                                is RecordTime.Timed -> {
                                    // A penalized time is passed on as PlusTwo with its millis
                                    // unchanged; Dnf drops the time and carries 0.
                                    if (time.penalized) add(
                                        SolveTime.PlusTwo(
                                            solve.solveId,
                                            time.millis
                                        )
                                    )
                                    else add(
                                        SolveTime.Timed(
                                            solve.solveId,
                                            timeMillis = time.millis
                                        )
                                    )
                                }
                                // Skipped solves add no time.
                                is RecordTime.Skipped -> {}
                            }
                        }
                    })

                    result = modify
                    // Example: Timed 9000, penalized Timed 11000 and Skipped give a summary of
                    // Timed(9000) and PlusTwo(11000), and a list of four items: the summary, then
                    // three SolveSuccess.
                    add(0, SolveOutcome.SolveFailure(modify))
                }.run { Observable.just(DataList(this, null)) }
            }
        } ?: Observable.empty()

}
