/*
 * Wraps each SessionStatistics in a SetStatisticsInfo mutation and can be used wherever such a
 * function is expected.
 */
package app.box.casestats

import app.chart.bar.SessionStatistics
import app.event.SetStatisticsInfo

object StatisticsFactory : (SessionStatistics) -> SetStatisticsInfo {
    override fun invoke(statistics: SessionStatistics): SetStatisticsInfo {
        return SetStatisticsInfo(statistics)
    }
}
