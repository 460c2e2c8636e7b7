/*
 * Colors a SwipeRefreshLayout's spinner and its background whenever it is invoked with a theme.
 */
package app.feed.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.milerix.app.R
import app.theme.Theme
import app.flow.getColor

// Mode 0 takes the colors from resources, mode 1 from the current theme.
class ColorSchemeApplier(private val mode: Int, private val layout: SwipeRefreshLayout) : (Theme) -> Unit {
    override fun invoke(theme: Theme) {
        // Mode 0 ignores the theme argument; any mode other than 0 or 1 throws
        // NullPointerException on every invocation.
        when (mode) {
            0 -> {
                layout.setColorSchemeColors(getColor(R.color.primaryTextColor))
                layout.setProgressBackgroundColorSchemeColor(getColor(R.color.dividerColor))
            }
            1 -> {
                layout.setColorSchemeColors(theme.primaryTextColor)
                layout.setProgressBackgroundColorSchemeColor(theme.dividerColor)
            }
            else -> throw NullPointerException()
        }
    }
}
