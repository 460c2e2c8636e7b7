package app.chart.bar

import app.event.UpdateAllSimpleSolves
import l4.d.x.e

object StatisticsRemovalConsumer : e<UpdateAllSimpleSolves> {

    override fun a(event: UpdateAllSimpleSolves) {
        // Starts a load for the event's key.
        StatsCache.startLoad(event.key)
    }

}
