/*
 * Plain data class carrying an id string; it implements neither Mutation nor ViewAction.
 */
package app.event

data class NoteAlgorithmDeleted(
	val id: String
)
