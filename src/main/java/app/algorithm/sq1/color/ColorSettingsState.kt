package app.algorithm.sq1.color

/** The colour screen's state, as the arrow switch reads it. */
internal typealias ColorSettingsState = SetCaseColorModel

/** The arrow switch is checked while arrow mode is on. */
internal val ColorSettingsState.isChecked: Boolean get() = arrowMode
