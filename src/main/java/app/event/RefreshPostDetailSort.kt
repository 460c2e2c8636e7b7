/*
 * Event pairing an untyped flag object with an integer sort value.
 */
package app.event

data class RefreshPostDetailSort(val flag: Any, val sort: Int)
