/*
 * Wraps a color int that may be absent, where null means no color is set.
 */
package app.ui.items

data class NullableColor(val color: Int?)
