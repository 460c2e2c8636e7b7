/*
 * Lets an update event through only while StatsCache.pending does not mark its key true.
 */
package app.chart.bar

import app.event.UpdateAllSimpleSolves
import io.reactivex.functions.Predicate

object ActiveStatisticFilter : Predicate<UpdateAllSimpleSolves> {

    override fun test(event: UpdateAllSimpleSolves): Boolean {
        return StatsCache.pending[event.key] != true
    }

}
