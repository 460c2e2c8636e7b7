/*
 * Screen metrics and app info from the application context; width and height are reread on each
 * call.
 */
package app.feed.rx

import android.content.pm.PackageManager
import com.milerix.base.base.BaseApplication

object ScreenUtils {
    fun screenHeight() = BaseApplication.context.resources.displayMetrics.heightPixels

    fun screenWidth() = BaseApplication.context.resources.displayMetrics.widthPixels

    /**
     * Read once, from the platform status_bar_height dimension, when the object is first used.
     */
    var statusBarHeight =
        BaseApplication.context.resources.getIdentifier("status_bar_height", "dimen", "android")
            .let { BaseApplication.context.resources.getDimensionPixelSize(it) }

    /**
     * Computed on first access; an unknown package yields an empty string.
     */
    val versionName by lazy {
        try {
            BaseApplication.context
                .packageManager
                .getPackageInfo(BaseApplication.context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }
}
