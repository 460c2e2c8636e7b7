/*
 * Maps every Unit signal, such as a click, to the single ExitEvent view action.
 */
package app.premium

import app.event.ExitEvent
import app.store2.ViewAction

object UnitToEventMapper : (Unit) -> ViewAction {
    override fun invoke(p1: Unit): ViewAction = ExitEvent
}
