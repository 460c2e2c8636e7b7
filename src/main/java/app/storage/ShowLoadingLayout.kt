package app.storage

/**
 * flag is Any, so equality depends on that object's own equals.
 */
data class ShowLoadingLayout(val flag: Any, val show: Boolean)
