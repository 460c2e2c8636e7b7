/*
 * Theme callback that paints the given view's background with the theme's divider color.
 */
package app.ui.items

import android.view.View
import app.theme.Theme

class BackgroundColorBinder(private val view: View) : (Theme) -> Unit {
    override fun invoke(theme: Theme) {
        view.setBackgroundColor(theme.dividerColor)
    }
}
