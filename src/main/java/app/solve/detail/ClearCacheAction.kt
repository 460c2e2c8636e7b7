/*
 * Sends DismissEvent to the owner's viewModel actions, then posts PlainEventB, in that order.
 */
package app.solve.detail

import app.event.DismissEvent
import app.event.PlainEventB
import app.flow.postEvent

class ClearCacheAction(private val owner: SolveSecondsBinder) : () -> Unit {
    override fun invoke() {
        val ob = owner.viewModel
        ob.actions.accept(DismissEvent)
        postEvent(PlainEventB)
    }
}
