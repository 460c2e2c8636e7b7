package app.puzzle.core.model.svg

import app.cube.base.Coordinate

/**
 * The place of a square-1 piece: its faces, the [layer] it is in (0 top, 1 middle, 2 bottom), the
 * unit (30 degrees, clockwise seen from the top) it starts at, and for a middle piece whether it is
 * turned over.
 */
class SquareCoordinate(val faces: List<SquareFace>, val layer: Int, val start: Int, val flipped: Boolean = false) :
    Coordinate<SquareFace>() {

    override fun getPieces(): MutableList<SquareFace> = faces.toMutableList()

    override fun getCount(): Int = faces.size

    override fun getAuxiliary(): List<Int> = listOf(layer, start, if (flipped) 1 else 0)
}
