/*
 * Holds the puzzle state as eight corner pieces and six center pieces, each registered in the
 * inherited childModels under its coordinate. Both constructors set corners and centers and then
 * pass the same lists to registerPieces. findCornerChildren then uses that registry to collect the
 * colors one face shows in five fixed slots.
 */
package app.cube.moves

import app.cube.base.ThemeColor
import app.cube.base.Twist
import app.flow.bitwiseOrAll

/**
 * Puzzle state with eight corner pieces and six center pieces,
 * each registered as a child model under its coordinate.
 */
class CubeModel : Twist<PieceModel2<*>, SkewbFace> {

    val corners: List<PieceModel>
    val centers: List<Piece>
    val numStates: Int = 9

    override fun getDimension(): Int = numStates

    constructor() {
        val up = SkewbFace.SkewbFaceUp
        val left = SkewbFace.SkewbFaceLeft
        val leftBack = SkewbFace.SkewbFaceLeftBack
        val rightBack = SkewbFace.SkewbFaceRightBack
        val right = SkewbFace.SkewbFaceRight
        val down = SkewbFace.SkewbFaceDown

        // Each corner names the face it sits on (up or down) and two neighbouring side faces,
        // going left, leftBack, rightBack, right and back to left.
        this.corners = arrayOf(
            PieceModel(up, left, leftBack),
            PieceModel(up, leftBack, rightBack),
            PieceModel(up, rightBack, right),
            PieceModel(up, right, left),
            PieceModel(down, left, leftBack),
            PieceModel(down, leftBack, rightBack),
            PieceModel(down, rightBack, right),
            PieceModel(down, right, left)
        ).toList()

        this.centers = listOf(
            Piece(up), Piece(down),
            Piece(left), Piece(right),
            Piece(leftBack), Piece(rightBack)
        )

        registerPieces(corners, centers)
    }

    constructor(
        corners: List<PieceModel>,
        centers: List<Piece>
    ) {
        this.corners = corners
        this.centers = centers
        registerPieces(corners, centers)
    }

    /**
     * Colors shown on [surface]: slots 0..3 hold the pieces between consecutive
     * [adjacentSurfaces], slot 4 the piece lying on [surface] alone.
     */
    fun findCornerChildren(
        surface: SkewbFace,
        adjacentSurfaces: List<SkewbFace>
    ): List<ThemeColor?> {
        // Slots stay null when no piece matches them; if more than one piece matches a slot, the
        // last one seen wins.
        val result = arrayOfNulls<ThemeColor>(5)
        val pieces = childModels.values.filter { it.overlaps(surface) }

        for (corner in pieces) {
            val mask = corner.mask()
            // Slots 0..3 match corners touching the face and two neighbouring entries of
            // adjacentSurfaces, with slot 3 wrapping back to entry 0; slot 4 matches the center on
            // the face alone. adjacentSurfaces must hold at least four entries once any piece
            // overlaps the face.
            val maskPositionMap = mapOf(
                Pair(0, bitwiseOrAll(surface, adjacentSurfaces[0], adjacentSurfaces[1])),
                Pair(1, bitwiseOrAll(surface, adjacentSurfaces[1], adjacentSurfaces[2])),
                Pair(2, bitwiseOrAll(surface, adjacentSurfaces[2], adjacentSurfaces[3])),
                Pair(3, bitwiseOrAll(surface, adjacentSurfaces[3], adjacentSurfaces[0])),
                Pair(4, bitwiseOrAll(surface))
            )
            val position = maskPositionMap.entries.firstOrNull { mask == it.value }?.key
            if (position != null) {
                result[position] = corner.colors[surface]
            }
        }
        return result.toList()
    }

    fun registerPieces(corners: List<PieceModel>, centers: List<Piece>) {
        corners.forEach {
            childModels.put(it.coordinate, it)
        }
        centers.forEach {
            childModels.put(it.coordinate, it)
        }
    }

}
