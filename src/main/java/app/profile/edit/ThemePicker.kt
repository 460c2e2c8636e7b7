package app.profile.edit

import app.theme.ThemeManager

object ThemePicker : (d.a.a.e, Int, CharSequence) -> Unit {
    /**
     * index is the picked row's position in the theme dialog list.
     */
    override fun invoke(dialog: d.a.a.e, index: Int, text: CharSequence) {
        ThemeManager.setThemeMode(index)
    }
}
