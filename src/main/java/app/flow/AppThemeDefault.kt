package app.flow

import app.theme.Theme

/**
 * Runs the action with the current theme and again on every theme change.
 */
fun appThemeDefault(themeLiveData: (Theme) -> Unit) = subscribeThemeDefault { themeLiveData(this) }
