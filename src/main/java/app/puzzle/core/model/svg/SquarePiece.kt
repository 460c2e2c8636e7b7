package app.puzzle.core.model.svg

import app.cube.base.ColorMap
import app.cube.base.ThemeColor

/**
 * A square-1 piece, its colours keyed by its own stickers (the order of its place's stickers):
 * a corner (two units of its layer), an edge (one unit) or a middle piece (half the middle layer).
 */
sealed class SquarePiece(place: SquareCoordinate, colors: List<ThemeColor>) :
    ColorMap<Sq1Surface>(place, colors) {

    val place: SquareCoordinate
        get() = coordinate as SquareCoordinate

    val width: Int
        get() = place.width

    // The units the piece covers, from its start clockwise
    val units: List<Int>
        get() = (0 until width).map { (place.start + it) % 12 }

    /**
     * Moves the piece to [to]; a sticker named after the layer (Top, Slice) takes the name it has
     * there, keeping its colour.
     */
    fun moveTo(to: SquareCoordinate) {
        val renamed = place.stickers.zip(to.stickers).toMap()
        colors = colors.mapKeys { renamed[it.key] ?: it.key }.toMutableMap()
        coordinate = to
    }
}

class CornerSq1Model(layer: Int, start: Int, colors: List<ThemeColor>) :
    SquarePiece(CornerSQ1Coordinate(layer, start), colors)

class EdgeSq1Model(layer: Int, start: Int, colors: List<ThemeColor>) :
    SquarePiece(EdgeSQ1Coordinate(layer, start), colors)

class MiddleSq1Model(start: Int, colors: List<ThemeColor>) :
    SquarePiece(MiddleSQ1Coordinate(start, false), colors) {

    // The names the middle pieces' 3D shape reads its colours and place by
    val themeColors: MutableMap<Sq1Surface, ThemeColor>
        get() = colors

    val auxiliary: SquareCoordinate
        get() = place
}
