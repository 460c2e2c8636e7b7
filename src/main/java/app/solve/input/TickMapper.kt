/*
 * Turns each interval tick into the TimingTick mutation and drops the tick count.
 */
package app.solve.input

import app.event.TimingTick
import app.store2.Mutation
import io.reactivex.functions.Function

object TickMapper : Function<Long, Mutation> {
    override fun apply(it: Long): Mutation = TimingTick
}
