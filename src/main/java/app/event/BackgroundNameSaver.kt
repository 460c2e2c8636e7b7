/*
 * Stores the copied path and integer in BackgroundManager, then posts BackgroundChanged once both
 * are saved.
 */
package app.event

import app.flow.postEvent

class BackgroundNameSaver(
	private val integer: Int?
) : io.reactivex.functions.Consumer<Any> {

	override fun accept(t: Any) {
		val name = t as String
		BackgroundManager.setCachedInteger(integer)
		BackgroundManager.setBackgroundName(name)
		postEvent(BackgroundChanged)
	}
}
