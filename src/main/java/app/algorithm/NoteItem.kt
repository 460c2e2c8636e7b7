/*
 * Wraps a note as an algorithm item whose algorithm is a Label built once from id and note; copy
 * rebuilds it from the same five constructor values.
 */
package app.algorithm

import app.flow.isVectorItem
import puzzle.cube.notation.Label
import puzzle.cube.notation.Notation

class NoteItem(
    val id: String,
    val note: String,
    val description: String,
    val puzzle: Int,
    override val color: Int
) : AlgorithmItem<Label> {
    val item = Label(id, note)
    override val algorithm: Label get() = item
    override fun copy(): AlgorithmItem<Label> = NoteItem(id, note, description, puzzle, color)
    override fun isCollapsible() = isVectorItem()
}
