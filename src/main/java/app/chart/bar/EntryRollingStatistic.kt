/*
 * Extends the plain rolling mean so that each timed solve whose window value is also a time adds
 * one chart point.
 */
package app.chart.bar

import com.github.mikephil.charting.data.Entry

class EntryRollingStatistic(windowSize: Int, useOverflow: Boolean)
    : RollingStatistic(windowSize, useOverflow, false) {

    var chartEntries = mutableListOf<Entry>()

    override fun update(statistics: SessionStatistics, solve: SolveRecord): BestRecord? {
        val c = super.update(statistics, solve)
        val ent = threshold
        if (solve.solveTime is SolveTime.Timed && ent is SolveTime.Timed) {
            // The x value is the index of the latest timed solve, because SessionStatistics
            // appends to allEntries before it updates its windows.
            chartEntries.add(Entry((statistics.allEntries.size - 1).toFloat(), ent.millis.toFloat()))
        }
        return c
    }

    override fun reset() {
        super.reset()
        chartEntries.clear()
        chartEntries = ArrayList()
    }

}
