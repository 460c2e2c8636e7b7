package app.cube.model2

import app.cube.base.ColorMap
import app.cube.base.Twist

/**
 * A turn of one inner layer, [slice] 0 being the layer next to the outer face. [cycles] lists the
 * centers of the layer for row = slice and each column (size being the centers per face side),
 * [faces] its edges for row = slice and column = size - 3 - slice.
 */
abstract class SliceBase(slice: Int, axis: CubeAxis, count: Int) : StructureAlgorithm(axis, count) {

    open val slice: Int = slice

    // The layer the cycles are read for (a subclass may print another index as its slice)
    private val layer: Int = slice

    abstract fun notation(): String

    abstract fun cycles(row: Int, column: Int, size: Int): List<List<CenterPieceCoordinate>>

    abstract fun faces(row: Int, column: Int): List<List<PieceSet>>

    override fun getPrefix(): String = notation()

    // The code, the slice and the count
    override fun getIndices(): List<Int> = listOf(getType(), slice, count)

    fun centerCycles(structure: CubeStructure): List<List<CubePiece<*>>> {
        val inner = structure.size - 2
        return (0 until inner).flatMap { column -> cycles(layer, column, inner) }
            .flatMap { pieces(structure, it) }
    }

    fun edgeCycles(structure: CubeStructure): List<List<CubePiece<*>>> =
        faces(layer, structure.size - 3 - layer).flatMap { pieces(structure, it) }

    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> {
        val structure = twist as CubeStructure
        return edgeCycles(structure) + centerCycles(structure)
    }
}
