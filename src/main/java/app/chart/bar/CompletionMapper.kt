package app.chart.bar

import app.event.UpdateAllSimpleSolves
import io.reactivex.functions.Function

// Maps every event to Unit.
object CompletionMapper : Function<UpdateAllSimpleSolves, Unit> {
    /**
     * The event's contents are ignored; only its arrival matters.
     */
    override fun apply(it: UpdateAllSimpleSolves) {
    }
}
