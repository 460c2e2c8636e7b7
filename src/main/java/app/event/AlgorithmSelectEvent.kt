/*
 * Immutable pair of two strings, id and item, compared by value.
 */
package app.event

data class AlgorithmSelectEvent(val id: String, val item: String)
