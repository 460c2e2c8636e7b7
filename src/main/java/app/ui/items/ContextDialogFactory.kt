/*
 * Maps a Unit click signal to a ContextHolder action built from the owner view's context.
 */
package app.ui.items

import app.event.ContextHolder
import app.store2.ViewAction

class ContextDialogFactory(
    val owner: ViewClickBinder
) : (Unit) -> ViewAction {
    override fun invoke(unit: Unit): ViewAction {
        return ContextHolder(
            owner.view.context
        )
    }
}
