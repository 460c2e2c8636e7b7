package com.milerix.base

import app.flow.subscribeThemeDefault
import app.theme.Theme

/** Runs action with the current theme now and again on every theme change. */
fun themeDefault(action: Theme.() -> Unit) = subscribeThemeDefault(null, action)
