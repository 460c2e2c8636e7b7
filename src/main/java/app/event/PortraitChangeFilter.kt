/*
 * Passes only ScreenChanged events whose orientation differs from BackgroundManager.portrait.
 */
package app.event

import app.storage.ScreenChanged

object PortraitChangeFilter : io.reactivex.functions.Predicate<Any> {

	override fun test(t: Any): Boolean {
		val data = t as ScreenChanged
		return BackgroundManager.portrait != data.data.isPortrait
	}

}
