/*
 * A statistics processor that also reports a count, which SessionStatistics uses as its window
 * length.
 */
package app.chart.bar

interface CountedStatistic : StatisticsProcessor {

    val count: Int

}
