/*
 * Applies a picked list row as the theme mode, passing the row position straight to ThemeManager.
 */
package app.ui.person.setting.listener

import app.theme.ThemeManager
import com.afollestad.materialdialogs.MaterialDialog

object ItemSelectAction : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, item: CharSequence) {
        ThemeManager.instance.setThemeMode(index)
    }
}
