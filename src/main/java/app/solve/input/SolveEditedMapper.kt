/*
 * Turns any SessionCleared event into InitTimer(3), clearing the timer regardless of the event's
 * contents.
 */
package app.solve.input

import app.event.InitTimer
import app.event.SessionCleared
import app.store2.Mutation
import io.reactivex.functions.Function

object SolveEditedMapper : Function<SessionCleared, Mutation> {
    override fun apply(it: SessionCleared): Mutation {
        return InitTimer(3)
    }
}
