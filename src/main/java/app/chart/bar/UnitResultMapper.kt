package app.chart.bar

import app.event.StatisticsSolveAdded
import l4.d.x.f

/**
 * Discards the event and yields Unit.
 */
object UnitResultMapper : f<StatisticsSolveAdded, Unit> {

    override fun apply(solveAdded: StatisticsSolveAdded) { }

}
