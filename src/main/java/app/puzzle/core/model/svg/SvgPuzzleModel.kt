package app.puzzle.core.model.svg

import app.cube.base.Twist
import app.flow.algorithm.basic.Cut
import app.flow.algorithm.basic.Rotate
import app.flow.algorithm.basic.Separator
import puzzle.cube.notation.Notation
import puzzle.cube.notation.Turn

/**
 * The square-1: top and bottom layers of twelve 30 degree units each, counted clockwise seen from
 * the top from the slice line, and the two middle pieces. Rotate turns the top layer, Cut the
 * bottom one, and Separator turns the half on units 0..5 over, which only works when no piece
 * crosses the slice line. Each piece keeps its colours under its own stickers (see [Sq1Surface]).
 */
class SvgPuzzleModel : Twist<SquarePiece, Sq1Surface>() {

    val corners: List<CornerSq1Model>
    val edges: List<EdgeSq1Model>
    val centers: List<MiddleSq1Model>

    init {
        // The side of the whole puzzle unit u lies on
        val sides = listOf(SquareFace.Back, SquareFace.Right, SquareFace.Front, SquareFace.Left)
        val side = { unit: Int -> sides[(unit + 2) % 12 / 3].defaultColor() }
        // Corners at units 0, 3, 6 and 9 of each layer, edges between them. A corner's first strip
        // going clockwise round its layer face is its first unit in the top layer and its second
        // in the bottom one, which is seen from below.
        corners = (0 until 4).map {
            CornerSq1Model(TOP, 3 * it, listOf(SquareFace.Up.defaultColor(), side(3 * it), side(3 * it + 1)))
        } + (0 until 4).map {
            CornerSq1Model(BOTTOM, 3 * it, listOf(SquareFace.Down.defaultColor(), side(3 * it + 1), side(3 * it)))
        }
        edges = listOf(TOP to SquareFace.Up, BOTTOM to SquareFace.Down).flatMap { (layer, face) ->
            (0 until 4).map { EdgeSq1Model(layer, 3 * it + 2, listOf(face.defaultColor(), side(3 * it + 2))) }
        }
        // A middle piece's Front end lies at its first unit, its outside (Right) in the middle of
        // its half and its Back end at its last unit
        centers = listOf(0, 6).map { MiddleSq1Model(it, listOf(side(it), side(it + 3), side(it + 5))) }
        register()
    }

    // The names the 3D view, the scramble drawings and the colour editor give the pieces
    val cornerPieces: List<CornerSq1Model>
        get() = corners
    val edgePieces: List<EdgeSq1Model>
        get() = edges
    val middlePieces: List<MiddleSq1Model>
        get() = centers
    val middles: List<MiddleSq1Model>
        get() = centers

    /**
     * Every piece, the middle pieces first.
     */
    val colorMaps: List<SquarePiece>
        get() = centers + corners + edges

    private fun register() {
        childModels.clear()
        (corners + edges + centers).forEach { childModels[it.coordinate] = it }
    }

    private fun layer(layer: Int) = (corners + edges).filter { it.place.layer == layer }

    /**
     * True when no top or bottom piece covers units on both sides of the slice line.
     */
    fun canSlice(): Boolean = (corners + edges).none { piece ->
        val units = piece.units
        (0 in units && 11 in units) || (5 in units && 6 in units)
    }

    /**
     * The pieces [turn] carries, as one group: empty when it cannot be made.
     */
    fun movedBy(turn: Notation): List<SquarePiece> = when (turn) {
        is Rotate -> layer(TOP)
        is Cut -> layer(BOTTOM)
        is Separator -> if (canSlice()) (corners + edges + centers).filter { piece -> piece.units.all { it < 6 } } else listOf()
        else -> listOf()
    }

    /**
     * Returns false, changing nothing, for a notation other than these three moves and for a
     * Separator while a piece crosses the slice line.
     */
    fun applyTurn(notation: Notation) = apply(notation)

    override fun apply(notation: Notation): Boolean {
        val pieces = movedBy(notation)
        when (notation) {
            // The bottom layer turns clockwise seen from below
            is Rotate, is Cut -> {
                val count = (notation as Turn).count
                val step = if (notation is Rotate) count else -count
                pieces.forEach {
                    val place = it.place
                    it.moveTo(place.at(place.layer, Math.floorMod(place.start + step, 12), place.flipped))
                }
            }
            is Separator -> {
                if (pieces.isEmpty()) return false
                // A half turn about the axis across the slice line: units u of the half go to 5 - u
                // of the other layer
                repeat(Math.floorMod(notation.count, 2)) {
                    pieces.forEach {
                        val place = it.place
                        it.moveTo(
                            if (place.layer == MIDDLE)
                                place.at(MIDDLE, place.start, !place.flipped)
                            else
                                place.at(TOP + BOTTOM - place.layer, 6 - place.start - it.width, false)
                        )
                    }
                }
            }
            else -> return false
        }
        register()
        return true
    }

    companion object {
        const val TOP = 0
        const val MIDDLE = 1
        const val BOTTOM = 2
    }
}
