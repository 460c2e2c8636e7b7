/*
 * Plain data class carrying an AlgorithmNote; it implements neither Mutation nor ViewAction.
 */
package app.event

import com.milerix.app.box.AlgorithmNote

data class NoteAlgorithmAdded(
	val note: AlgorithmNote
)
