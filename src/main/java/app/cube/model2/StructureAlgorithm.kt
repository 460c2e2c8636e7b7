package app.cube.model2

import app.cube.base.Coordinate
import puzzle.cube.notation.Turn

/**
 * The turns of any puzzle, under the name the cube views and parsers use.
 */
typealias Algorithm = Turn

// The coordinates the turn tables list, under the names the tables use
typealias CornerPieceCoordinate = CornerCubeCoordinate
typealias CenterPieceCoordinate = CenterCubeCoordinate
typealias PieceSet = EdgeCubeCoordinate

/**
 * A turn of the n x n cube ([CubeStructure]). Subclasses list the coordinates they move as cycles
 * for one quarter turn; count picks how far the pieces go along them.
 */
abstract class StructureAlgorithm(axis: CubeAxis, count: Int) : Turn(axis, count) {

    abstract fun typeId(): Int

    override fun getType(): Int = typeId()

    // The code, then the count
    override fun getIndices(): List<Int> = listOf(getType(), count)

    fun cornerPiece(f1: CubeFace, f2: CubeFace, f3: CubeFace) = CornerCubeCoordinate(f1, f2, f3)

    fun edgePieces(f1: CubeFace, f2: CubeFace, index: Int) = EdgeCubeCoordinate(f1, f2, index)

    fun centerPiece(face: CubeFace, column: Int, row: Int) = CenterCubeCoordinate(face, column, row)

    /**
     * A quarter-turn cycle of coordinates as the cycles of count quarter turns: once forwards,
     * two swaps for a half turn, backwards for three, none for a whole turn. A cycle of one piece
     * (the middle center of a face) stays one, so its stickers still turn.
     */
    fun <T> turned(cycle: List<T>): List<List<T>> = when {
        cycle.size < 4 -> listOf(cycle)
        else -> when (Math.floorMod(count, 4)) {
            1 -> listOf(cycle)
            2 -> listOf(listOf(cycle[0], cycle[2]), listOf(cycle[1], cycle[3]))
            3 -> listOf(cycle.reversed())
            else -> listOf()
        }
    }

    /**
     * The pieces of [structure] at the coordinates of [cycle], turned count times; coordinates
     * with no piece are left out.
     */
    fun pieces(structure: CubeStructure, cycle: List<Coordinate<CubeFace>>): List<List<CubePiece<*>>> =
        turned(cycle).map { it.mapNotNull { coordinate -> structure.childModels[coordinate] } }
}
