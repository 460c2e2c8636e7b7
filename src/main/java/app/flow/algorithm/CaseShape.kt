/*
 * Maps a shape id from 0 to 3 to a fixed turn list, and any other id to an empty one.
 */
package app.flow.algorithm

import app.flow.algorithm.basic.Cut
import app.flow.algorithm.basic.Rotate
import puzzle.cube.notation.Turn as StepItem

class CaseShape(
        val shapeId: Int
) {
    val steps: List<StepItem> = if (shapeId in 0..stepLists.lastIndex) stepLists[shapeId] else emptyList()
    val algorithms get() = steps
    val shape get() = shapeId

    companion object {
        private val stepLists: List<List<StepItem>> = listOf(
                emptyList(),
                listOf(Rotate(1)),
                listOf(Cut(-1)),
                listOf(Rotate(1), Cut(-1))
        )
        /**
         * Built after stepLists, which each constructor call reads during companion
         * initialization.
         */
        val shapes = listOf(CaseShape(0), CaseShape(1), CaseShape(2), CaseShape(3))
    }
}
