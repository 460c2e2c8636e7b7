/*
 * Maps every Unit signal, such as a click, to the CancelEvent action that starts the sync.
 */
package app.login

import app.event.CancelEvent
import app.store2.ViewAction

object UnitToEventMapper: Function1<Unit, ViewAction> {

    override fun invoke(p1: Unit) = CancelEvent
}
