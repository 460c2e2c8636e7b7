package app.chart.bar

import app.event.UpdateAllSimpleSolves
import io.reactivex.functions.Consumer

object StatisticsRemovalConsumer : e<UpdateAllSimpleSolves> {

    override fun a(event: UpdateAllSimpleSolves) {
        // Starts a load for the event's key.
        StatsCache.startLoad(event.key)
    }

}
