package app.util.store.theme

import app.theme.ThemeManager

/**
 * The theme in use, under the name the timer settings read it by.
 */
object ThemeStore {
    fun current() = ThemeManager.theme
}
