/*
 * Turns each Long tick, whatever its value, into the InspectionPlusTwo mutation.
 */
package app.solve.input

import app.event.InspectionPlusTwo
import app.store2.Mutation
import io.reactivex.functions.Function

object Plus2EventMapper : Function<Long, Mutation> {
    override fun apply(it: Long): Mutation {
        return InspectionPlusTwo
    }
}
