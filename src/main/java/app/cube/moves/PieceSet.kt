package app.cube.moves

import app.cube.base.Coordinate

sealed class PieceSet(vararg stickers: SkewbFace) : Coordinate<SkewbFace>() {

    /**
     * Stickers are kept in the order they were passed.
     */
    private val pieces = stickers.toList()

    override fun getPieces(): MutableList<SkewbFace> = pieces.toMutableList()

    override fun getCount(): Int = pieces.size
}

/**
 * The place of a corner, named by the three faces it touches.
 */
class SurfaceTriple(first: SkewbFace, second: SkewbFace, third: SkewbFace) : PieceSet(first, second, third)

/**
 * The place of a center, on its one face.
 */
class CenterCoordinate(face: SkewbFace) : PieceSet(face)
