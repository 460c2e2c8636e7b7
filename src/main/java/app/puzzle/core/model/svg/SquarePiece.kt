package app.puzzle.core.model.svg

import app.cube.base.ColorMap

/**
 * A square-1 piece starting with each face's default colour: a corner (three faces) takes two
 * units of its layer, an edge one, a middle piece half the middle layer.
 */
class SquarePiece(faces: List<SquareFace>, layer: Int, start: Int) :
    ColorMap<SquareFace>(SquareCoordinate(faces, layer, start), listOf()) {

    val place: SquareCoordinate
        get() = coordinate as SquareCoordinate

    val width: Int
        get() = if (place.layer == SvgPuzzleModel.MIDDLE) 6 else place.faces.size - 1

    // The units the piece covers, from its start clockwise
    val units: List<Int>
        get() = (0 until width).map { (place.start + it) % 12 }
}
