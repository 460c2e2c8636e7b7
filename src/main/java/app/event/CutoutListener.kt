package app.event

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import app.feed.rx.ScreenUtils
import app.flow.postEvent
import app.storage.ScreenChanged
import d.k.a.c
import d.k.a.k

class CutoutListener(private val activity: Activity): k {

	override fun a(insets: c) {
		ScreenUtils.statusBarHeight = insets.b
		// layoutInDisplayCutoutMode exists only from API 28, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !insets.a) {
			val attributes = activity.window.attributes
			attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
			activity.window.attributes = attributes
		}
		// Posted last, so receivers see the updated status bar height.
		postEvent(ScreenChanged(insets))
	}
}
