/*
 * Maps each PlainEventB event to true, meaning the selection bar should show.
 */
package app.solve.selection

import app.event.PlainEventB
import io.reactivex.functions.Function

object SelectedMapper : Function<Any?, Boolean> {
    override fun apply(it: Any): Boolean {
        it as PlainEventB
        return true
    }
}
