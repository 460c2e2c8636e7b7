/*
 * Sets the theme mode from the index of the chosen entry in the theme dialog.
 */
package app.profile.edit

import app.theme.ThemeManager

object ThemePicker : (com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, index: Int, text: CharSequence) {
        ThemeManager.setThemeMode(index)
    }
}
