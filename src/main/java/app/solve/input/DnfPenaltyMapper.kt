/*
 * Turns each emitted Solve into SetPenalty(2), the DNF penalty, ignoring the solve's contents.
 */
package app.solve.input

import com.milerix.app.box.Solve
import app.event.SetPenalty
import app.store2.Mutation
import io.reactivex.functions.Function

object DnfPenaltyMapper : Function<Solve, Mutation> {
    override fun apply(it: Solve): Mutation = SetPenalty(2)
}
