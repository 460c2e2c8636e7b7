package app.ui.items

/**
 * Wraps a nullable color; null means the row's defaultColor is used.
 */
data class ColorNull(val color: Int?)
