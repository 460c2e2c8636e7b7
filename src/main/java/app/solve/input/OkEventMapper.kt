/*
 * Turns each Long tick, whatever its value, into the InspectionTick mutation.
 */
package app.solve.input

import app.event.InspectionTick
import app.store2.Mutation
import io.reactivex.functions.Function

object OkEventMapper : Function<Long, Mutation> {
    override fun apply(it: Long): Mutation {
        return InspectionTick
    }
}
