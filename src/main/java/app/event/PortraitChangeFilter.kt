package app.event

import app.storage.ScreenChanged

object PortraitChangeFilter : l4.d.x.g<Any> {

	/**
	 * Passes only events whose orientation differs from the stored portrait flag.
	 */
	override fun d(t: Any): Boolean {
		val data = t as ScreenChanged
		return BackgroundManager.portrait != data.data.isPortrait
	}

}
