package app.core

/** The extra keys of AppConstants as top-level names, as some screens import them. */
val Data: String get() = AppConstants.DATA
val Data1: String get() = AppConstants.DATA1
val Data2: String get() = AppConstants.DATA2
val dataKey1: String get() = AppConstants.DATA1
val dataKey2: String get() = AppConstants.DATA2
