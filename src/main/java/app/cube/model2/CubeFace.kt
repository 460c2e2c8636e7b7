package app.cube.model2

import app.cube.base.Metric
import app.cube.base.Piece
import app.cube.base.ThemeColor

/**
 * One of the six faces of an n x n cube. Each mask is a distinct bit, so the faces a piece touches
 * combine into one Int. Opposite pairs: CubeFaceOne (up) and Bottom (down), CubeFaceThree (left)
 * and Bottom2 (right), CubeFaceFive (front) and Back; the layer tables (UFaceLayout, FaceTurn)
 * cycle them in that orientation.
 */
sealed class CubeFace(private val mask: Int, private val color: ThemeColor) : Piece() {

    // Default colours: yellow up, white down, blue left, green right, red front, orange back
    object CubeFaceOne : CubeFace(1, ThemeColor.Yellow600Theme)
    object Bottom : CubeFace(2, ThemeColor.WhiteTheme)
    object CubeFaceThree : CubeFace(4, ThemeColor.Blue800Theme)
    object Bottom2 : CubeFace(8, ThemeColor.Green700Theme)
    object CubeFaceFive : CubeFace(16, ThemeColor.Red600Theme)
    object Back : CubeFace(32, ThemeColor.Orange600Theme)

    override fun getMask(): Int = mask

    override fun defaultColor(): ThemeColor = color

    /**
     * The face this one lies on after count quarter turns about [axis]; faces off the axis ring
     * (and axes of other puzzles) stay.
     */
    override fun rotate(axis: Metric, count: Int): Piece {
        if (axis !is CubeAxis) return this
        val ring = axis.ring()
        val index = ring.indexOf(this)
        if (index < 0) return this
        return ring[Math.floorMod(index + if (axis.valid) count else -count, 4)]
    }

    /**
     * The simple name, e.g. "CubeFaceOne".
     */
    override fun toString(): String = this::class.java.simpleName

    companion object {
        // The names other callers give the same faces
        val Up: CubeFace get() = CubeFaceOne
        val Down: CubeFace get() = Bottom
        val Left: CubeFace get() = CubeFaceThree
        val Right: CubeFace get() = Bottom2
        val Front: CubeFace get() = CubeFaceFive
        val U: CubeFace get() = CubeFaceOne
        val D: CubeFace get() = Bottom
        val L: CubeFace get() = CubeFaceThree
        val R: CubeFace get() = Bottom2
        val F: CubeFace get() = CubeFaceFive
        val B: CubeFace get() = Back

        /**
         * The face the last-layer (OLL) tables read: the up face, grouped with its opposite Bottom.
         */
        val Neutral: CubeFace get() = CubeFaceOne
    }
}
