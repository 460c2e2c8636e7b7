/*
 * Maps a solve-added event to Unit, discarding its contents.
 */
package app.chart.bar

import app.event.StatisticsSolveAdded
import io.reactivex.functions.Function

object UnitResultMapper : Function<StatisticsSolveAdded, Unit> {

    override fun apply(solveAdded: StatisticsSolveAdded) { }

}
