/*
 * On an update event, starts loading StatsCache for the event's key.
 */
package app.chart.bar

import app.event.UpdateAllSimpleSolves
import io.reactivex.functions.Consumer

object StatisticsRemovalConsumer : Consumer<UpdateAllSimpleSolves> {

    override fun accept(event: UpdateAllSimpleSolves) {
        StatsCache.startLoad(event.key)
    }

}
