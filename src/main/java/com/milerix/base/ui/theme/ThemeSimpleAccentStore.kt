package com.milerix.base.ui.theme

import app.theme.Theme
import app.theme.ThemeManager

/** The current theme, read as the menu tint source. */
object ThemeSimpleAccentStore {
    val state: Theme get() = ThemeManager.theme
}
