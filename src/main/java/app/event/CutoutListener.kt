/*
 * Handles ImmersionBar changes for the activity given in applyImmersive. It records the status bar
 * height, resets the cutout mode in landscape on Android P and later, and posts ScreenChanged.
 */
package app.event

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import app.feed.rx.ScreenUtils
import app.flow.postEvent
import app.storage.ScreenChanged
import com.gyf.immersionbar.BarProperties
import com.gyf.immersionbar.OnBarListener

class CutoutListener(private val activity: Activity): OnBarListener {

	override fun onBarChange(insets: BarProperties) {
		// Stored for observeScreenChanges, which adds it to a view's initial top padding.
		ScreenUtils.statusBarHeight = insets.statusBarHeight
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !insets.isPortrait) {
			val attributes = activity.window.attributes
			attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
			activity.window.attributes = attributes
		}
		postEvent(ScreenChanged(insets))
	}
}
