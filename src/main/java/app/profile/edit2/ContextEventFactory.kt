/*
 * Turns each click into a ContextHolder, reading the bound view's context at click time.
 */
package app.profile.edit2

import app.event.ContextHolder
import app.store2.ViewAction

class ContextEventFactory(private val owner: CoverClickBinding) : (Unit) -> ViewAction {
    override fun invoke(unit: Unit) =
        ContextHolder(owner.view.context)
}
