/*
 * Immutable wrapper around one AlgorithmNote, compared by that note's equality.
 */
package app.event

import com.milerix.app.box.AlgorithmNote

data class ClickNoteAlgorithm(val note: AlgorithmNote)
