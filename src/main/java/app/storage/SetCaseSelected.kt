/*
 * Immutable value pairing a caseId with an id; equality compares both strings.
 */
package app.storage

data class SetCaseSelected(val caseId: String, val id: String)
