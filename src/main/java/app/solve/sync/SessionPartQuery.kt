package app.solve.sync

import app.chart.bar.RecordTime
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatsCache
import app.data.DataList
import app.request.PagedRequest
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import io.reactivex.Observable

/**
 * Lists one window of the session's cached statistics, preceded by a summary item.
 */
class SessionPartQuery(
    val sessionId: String,
    val fromIndex: Int,
    val mode: Int
) : PagedRequest<SessionPartItem>() {

    var cache2 = TimeSummary(emptyList())
    /**
     * Missing cached statistics, or a null result from getStatistic, yields an empty Observable.
     */
    override fun action(): Observable<DataList<SessionPartItem>> =
        StatsCache.statsByKey[SessionStatisticsKey(sessionId)]?.let { statistic ->
            statistic.getStatistic(fromIndex, true)?.run {
                when (mode) {
                    // Takes the fromIndex solves ending at the window end. For example, currentEnd
                    // 50 and fromIndex 12 give indices 38 until 50. An unknown mode gives no
                    // entries but still a summary.
                    0 -> statistic.solves.subList(
                        currentEnd - fromIndex, currentEnd
                    )
                    1 -> statistic.solves.subList(
                        bestEnd - fromIndex, bestEnd
                    )
                    2 -> statistic.solves.subList(
                        worstEnd - fromIndex, worstEnd
                    )
                    else -> emptyList()
                }
            }?.let { list ->
                ArrayList<SessionPartItem>().apply {

                    list.forEach {
                        add(SessionPartItem.Entry(it))
                    }
                    val modify = TimeSummary(ArrayList<SolveTime>().apply {
                        list.forEach { solve ->
                            when (val time = solve.time) {
                                is RecordTime.Dnf -> add(SolveTime.Dnf(solve.id, 0L))
                                is RecordTime.Timed -> {
                                    // Penalized times become PlusTwo with the same millis.
                                    if (time.penalized) add(
                                        SolveTime.PlusTwo(
                                            solve.id,
                                            time.millis
                                        )
                                    )
                                    else add(
                                        SolveTime.Timed(
                                            solve.id,
                                            millis = time.millis
                                        )
                                    )
                                }
                            }
                        }
                    })

                    // Keeps the latest summary.
                    cache2 = modify
                    // The summary goes first, ahead of the entries. A null next key makes this a
                    // single page.
                    add(0, SessionPartItem.Summary(modify))
                }.run { Observable.just(DataList(this, null)) }
            }
        } ?: Observable.empty()

}
