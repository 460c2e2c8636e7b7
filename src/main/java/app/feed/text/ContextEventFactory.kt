/*
 * Maps a click to a ContextHolder action holding the clicked view's context.
 */
package app.feed.text

import app.event.ContextHolder
import app.store2.ViewAction

internal class ContextEventFactory(private val binder : ClickBinder) : (Unit) -> ViewAction {
	override fun invoke(value: Unit): ViewAction {
		return ContextHolder(binder.view.context)
	}
}
