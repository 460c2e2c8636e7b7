package lib.product.common

import app.flow.subscribeThemeDefault
import app.theme.Theme
import com.milerix.base.base.BaseActivity

/**
 * The theme colours a screen paints its own views with.
 */
class ThemeColors(theme: Theme) {
    val textPrimary: Int = theme.primaryTextColor
    val accent: Int = theme.accentColor
}

/**
 * Runs action with the current theme colours, and again on each theme change while the screen lives.
 */
fun BaseActivity<*, *>.onThemeColors(action: ThemeColors.() -> Unit) {
    subscribeThemeDefault(disposables) { ThemeColors(this).action() }
}
