package app.solve.selection

import app.event.PlainEventB
import l4.d.x.f

/**
 * Any other event fails the cast with ClassCastException. A match always maps to true.
 */
object SelectedMapper : f<Any?, Boolean> {
    override fun apply(it: Any?): Boolean {
        it as PlainEventB
        return true
    }
}
