/*
 * Maps each IdleState event to false, meaning the selection bar should hide.
 */
package app.solve.selection

import app.event.IdleState
import io.reactivex.functions.Function

object DeselectedMapper : Function<Any?, Boolean> {
    override fun apply(it: Any): Boolean {
        it as IdleState
        return false
    }
}
