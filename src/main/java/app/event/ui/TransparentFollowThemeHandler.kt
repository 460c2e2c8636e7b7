package app.event.ui

import app.theme.ThemeManager
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The colour dialog's "follow theme" button: hands the current theme's primary colour to the
 * dialog's caller.
 */
class TransparentFollowThemeHandler(private val color: (Int) -> Unit) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        color(ThemeManager.theme.primaryColor)
    }
}
