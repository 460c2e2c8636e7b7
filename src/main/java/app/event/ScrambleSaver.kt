/*
 * Stores a solved list under its scramble, replacing the empty placeholder that ScrambleCache set,
 * then posts Default.
 */
package app.event

import app.flow.postEvent
import io.reactivex.functions.Consumer

class ScrambleSaver(private val scramble: String) : Consumer<List<String>> {
	override fun accept(t: List<String>) {
		ScrambleCache.scrambleCache[scramble] = t
		postEvent(Default)
	}
}
