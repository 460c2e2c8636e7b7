/*
 * Handles ScreenChanged events after the filter and delay in observeScreenChanges. It stores the
 * new orientation in BackgroundManager.portrait first, sets top padding to the original padding
 * plus the new status bar height, then tells the listener.
 */
package app.event

import android.view.View
import app.storage.ScreenChanged

class PaddingUpdater(
	private val view: View?,
	private val paddingTop: Int,
	private val listener: ((Boolean) -> Unit)?
) : io.reactivex.functions.Consumer<Any> {

	override fun accept(t: Any) {
		val data = t as ScreenChanged
		val insets = data.data
		BackgroundManager.portrait = insets.isPortrait
		view?.setPadding(0, paddingTop + insets.statusBarHeight, 0, 0)
		listener?.invoke(BackgroundManager.portrait)
	}
}
