package app.cube.model2

import app.cube.base.ColorMap
import app.cube.base.Twist

/**
 * A wide turn over the layers [row] to [column] (counted from 1 at the face; row 0 or 1 takes the
 * face in): the face turn ([faceOf]) and the inner slices ([slice], index 0 for layer 2), all with
 * this turn's count. [slice] is given the cube size as side.
 */
abstract class TurnBase(val row: Int, val column: Int, axis: CubeAxis, count: Int) : StructureAlgorithm(axis, count) {

    abstract fun slice(side: Int, index: Int): SliceBase

    abstract fun faceOf(): FaceBase

    abstract fun shortNotation(): String

    abstract fun wideNotation(): String

    /**
     * "Fw" for the face and the layer under it, "3Fw" for the first three layers, "2-3Fw" for a
     * span that leaves the face out.
     */
    override fun getPrefix(): String = when {
        row == 0 && column == 2 -> wideNotation()
        row == 0 -> "$column${wideNotation()}"
        else -> "$row-$column${wideNotation()}"
    }

    // The code, the span and the count
    override fun getIndices(): List<Int> = listOf(getType(), row, column, count)

    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> {
        val structure = twist as CubeStructure
        val face = if (row <= 1) faceOf().getPieceCycles(twist) else listOf()
        return face + (maxOf(row, 2)..column).flatMap { layer ->
            slice(structure.size, layer - 2).getPieceCycles(twist)
        }
    }
}
