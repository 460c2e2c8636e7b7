/*
 * Turns any SolvesDeleted event into InitTimer(3), clearing the timer no matter which solves were
 * removed.
 */
package app.solve.input

import app.event.InitTimer
import app.event.SolvesDeleted
import app.store2.Mutation
import io.reactivex.functions.Function

object SolveDeletedMapper : Function<SolvesDeleted, Mutation> {
    override fun apply(it: SolvesDeleted): Mutation {
        return InitTimer(3)
    }
}
