/*
 * Wraps each SessionStatistics value, unchanged, in a SetStatisticsInfo mutation so the reducer
 * can refresh the shown statistics.
 */
package app.solve.input

import app.chart.bar.SessionStatistics
import app.event.SetStatisticsInfo
import app.store2.Mutation
import io.reactivex.functions.Function

object StatisticsInfoMapper : Function<SessionStatistics, Mutation> {
    override fun apply(it: SessionStatistics): Mutation = SetStatisticsInfo(it)
}
