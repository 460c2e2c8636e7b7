package app.puzzle.core.model.svg

import app.cube.base.Coordinate

/**
 * The place of a square-1 piece: the stickers it shows there, the [layer] it is in (0 top, 1
 * middle, 2 bottom), the unit (30 degrees, clockwise seen from the top from the slice line) it
 * starts at, the [width] in units it covers, and for a middle piece whether it is turned over.
 */
abstract class SquareCoordinate(
    val stickers: List<Sq1Surface>,
    val layer: Int,
    val start: Int,
    val width: Int,
    val flipped: Boolean = false
) : Coordinate<Sq1Surface>() {
    override fun getPieces(): MutableList<Sq1Surface> = stickers.toMutableList()

    override fun getCount(): Int = stickers.size

    override fun getAuxiliary(): List<Int> = listOf(layer, start, if (flipped) 1 else 0)

    /**
     * The angle the drawings turn the piece to, in degrees clockwise seen from its own layer: from
     * the top for the top and middle layers, from below for the bottom one, where the piece ending
     * at the slice line starts at 0.
     */
    val index: Int
        get() = if (layer == SvgPuzzleModel.BOTTOM) Math.floorMod(-30 * (start + width), 360) else 30 * start

    /**
     * The same kind of place in [layer] from unit [start], turned over when [flipped].
     */
    abstract fun at(layer: Int, start: Int, flipped: Boolean): SquareCoordinate

    companion object {
        // The layer face a top or bottom piece shows
        fun face(layer: Int): Sq1Surface = if (layer == SvgPuzzleModel.TOP) Sq1Surface.Top else Sq1Surface.Slice
    }
}

/**
 * A corner: two units of a top or bottom layer.
 */
class CornerSQ1Coordinate(layer: Int, start: Int) :
    SquareCoordinate(listOf(face(layer), Sq1Surface.Back, Sq1Surface.Right), layer, start, 2) {
    val position: Int
        get() = index

    override fun at(layer: Int, start: Int, flipped: Boolean) = CornerSQ1Coordinate(layer, start)
}

/**
 * An edge: one unit of a top or bottom layer.
 */
class EdgeSQ1Coordinate(layer: Int, start: Int) :
    SquareCoordinate(listOf(face(layer), Sq1Surface.Back), layer, start, 1) {
    val position: Int
        get() = index

    override fun at(layer: Int, start: Int, flipped: Boolean) = EdgeSQ1Coordinate(layer, start)
}

/**
 * A middle piece: the half of the middle layer from unit [start] (0 or 6, angle 0 or 180).
 */
class MiddleSQ1Coordinate(start: Int, flipped: Boolean) :
    SquareCoordinate(listOf(Sq1Surface.Front, Sq1Surface.Right, Sq1Surface.Back), SvgPuzzleModel.MIDDLE, start, 6, flipped) {
    val angle: Int
        get() = index

    val mirrored: Boolean
        get() = flipped

    override fun at(layer: Int, start: Int, flipped: Boolean) = MiddleSQ1Coordinate(start, flipped)
}
