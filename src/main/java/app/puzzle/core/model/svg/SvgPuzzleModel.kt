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
 * crosses the slice line.
 */
class SvgPuzzleModel : Twist<SquarePiece, SquareFace>() {

    val corners: List<SquarePiece>
    val edges: List<SquarePiece>
    val centers: List<SquarePiece>

    init {
        // Corners at units 0, 3, 6 and 9 of each layer, edges between them
        val sides = listOf(SquareFace.Right, SquareFace.Front, SquareFace.Left, SquareFace.Back, SquareFace.Right)
        corners = listOf(TOP to SquareFace.Up, BOTTOM to SquareFace.Down).flatMap { (layer, face) ->
            (0 until 4).map { SquarePiece(listOf(face, sides[it], sides[it + 1]), layer, 3 * it) }
        }
        edges = listOf(TOP to SquareFace.Up, BOTTOM to SquareFace.Down).flatMap { (layer, face) ->
            (0 until 4).map { SquarePiece(listOf(face, sides[it + 1]), layer, 3 * it + 2) }
        }
        centers = listOf(
            SquarePiece(listOf(SquareFace.Right, SquareFace.Front, SquareFace.Left), MIDDLE, 0),
            SquarePiece(listOf(SquareFace.Left, SquareFace.Back, SquareFace.Right), MIDDLE, 6)
        )
        register()
    }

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
    override fun apply(notation: Notation): Boolean {
        val pieces = movedBy(notation)
        when (notation) {
            // The bottom layer turns clockwise seen from below
            is Rotate, is Cut -> {
                val count = (notation as Turn).count
                val step = if (notation is Rotate) count else -count
                pieces.forEach {
                    it.coordinate = SquareCoordinate(it.place.faces, it.place.layer, Math.floorMod(it.place.start + step, 12))
                }
            }
            is Separator -> {
                if (pieces.isEmpty()) return false
                // A half turn about the axis across the slice line: units u of the half go to 5 - u
                // of the other layer
                repeat(Math.floorMod(notation.count, 2)) {
                    pieces.forEach {
                        val place = it.place
                        it.coordinate = if (place.layer == MIDDLE)
                            SquareCoordinate(place.faces, MIDDLE, place.start, !place.flipped)
                        else
                            SquareCoordinate(place.faces, TOP + BOTTOM - place.layer, 6 - place.start - it.width)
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
