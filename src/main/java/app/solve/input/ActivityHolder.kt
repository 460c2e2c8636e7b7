package app.solve.input

/** The screen that input consumers finish. */
typealias ActivityHolder = android.app.Activity
