/*
 * Immutable value holding one case id, compared by that id.
 */
package app.event

data class AddAlgorithmsSuccess(val caseId: String)
