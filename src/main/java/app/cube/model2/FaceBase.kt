package app.cube.model2

import app.cube.base.ColorMap
import app.cube.base.Twist

/**
 * A turn of one outer face ([axisPlane]): its corners ([cycles]), the edges around it ([faces],
 * edge i with row i and column size - 3 - i) and its centers, each a clockwise quarter-turn cycle
 * seen from the face.
 */
abstract class FaceBase(axis: CubeAxis, count: Int) : StructureAlgorithm(axis, count) {

    abstract fun notation(): String

    abstract fun axisPlane(): CubeFace

    // The turning face under the name the renderer uses
    fun face(): CubeFace = axisPlane()

    abstract fun cycles(): List<List<CornerPieceCoordinate>>

    abstract fun faces(row: Int, column: Int): List<List<PieceSet>>

    override fun getPrefix(): String = notation()

    /**
     * Center (column, row) of a face goes to (row, inner - 1 - column) on a clockwise turn.
     */
    fun centerCycles(face: CubeFace, inner: Int): List<List<CenterPieceCoordinate>> {
        val seen = mutableSetOf<Pair<Int, Int>>()
        val result = mutableListOf<List<CenterPieceCoordinate>>()
        for (column in 0 until inner) {
            for (row in 0 until inner) {
                if (Pair(column, row) in seen) continue
                val orbit = listOf(
                    Pair(column, row),
                    Pair(row, inner - 1 - column),
                    Pair(inner - 1 - column, inner - 1 - row),
                    Pair(inner - 1 - row, column)
                ).distinct()
                seen.addAll(orbit)
                result.add(orbit.map { centerPiece(face, it.first, it.second) })
            }
        }
        return result
    }

    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> {
        val structure = twist as CubeStructure
        val inner = structure.size - 2
        val coordinates = cycles() +
                (0 until inner).flatMap { i -> faces(i, inner - 1 - i) } +
                centerCycles(axisPlane(), inner)
        return coordinates.flatMap { pieces(structure, it) }
    }
}
