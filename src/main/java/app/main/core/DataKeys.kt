package app.main.core

import app.core.AppConstants

/** The extra keys of AppConstants as top-level names, as some screens import them. */
val dataKey: String get() = AppConstants.DATA
val dataKey1: String get() = AppConstants.DATA1
