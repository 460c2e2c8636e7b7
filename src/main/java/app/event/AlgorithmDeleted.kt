/*
 * Immutable event carrying one string id; data-class equality compares only that id.
 */
package app.event

data class AlgorithmDeleted(val id: String)
