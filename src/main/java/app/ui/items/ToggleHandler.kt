package app.ui.items

import app.event.ContextHolder
import app.store2.ViewAction

/**
 * Turns a switch click into a ContextHolder action, which the item answers through observeEvents
 * (PreferenceItem flips its setting there).
 */
class ToggleHandler(private val binder: SwitchToggleBinder) : (Unit) -> ViewAction {
    override fun invoke(unit: Unit): ViewAction {
        return ContextHolder(binder.view.context)
    }
}
