package app.cube.moves

import app.cube.base.Piece
import app.cube.base.ThemeColor

/**
 * One of the six faces of the skewb. Each mask is a distinct bit, so the faces a piece touches
 * combine into one Int. Left is the front face and RightBack the back one (see the normals in
 * app.cube.corner.CubeFace).
 */
sealed class SkewbFace(private val mask: Int, private val color: ThemeColor) : Piece() {

    object SkewbFaceUp : SkewbFace(1, ThemeColor.WhiteThemeAlias32)
    object SkewbFaceLeft : SkewbFace(2, ThemeColor.Green700ThemeAlias34)
    object SkewbFaceLeftBack : SkewbFace(4, ThemeColor.Orange600ThemeAlias36)
    object SkewbFaceRightBack : SkewbFace(8, ThemeColor.Blue800ThemeAlias35)
    object SkewbFaceRight : SkewbFace(16, ThemeColor.Red600ThemeAlias33)
    object SkewbFaceDown : SkewbFace(32, ThemeColor.Yellow600ThemeAlias31)

    override fun getMask(): Int = mask

    override fun defaultColor(): ThemeColor = color

    /**
     * The simple name, e.g. "SkewbFaceUp".
     */
    override fun toString(): String = this::class.java.simpleName

    companion object {
        // The short names some callers give the same faces
        val Up: SkewbFace get() = SkewbFaceUp
        val Left: SkewbFace get() = SkewbFaceLeft
        val LeftBack: SkewbFace get() = SkewbFaceLeftBack
        val RightBack: SkewbFace get() = SkewbFaceRightBack
        val Right: SkewbFace get() = SkewbFaceRight
        val Down: SkewbFace get() = SkewbFaceDown
    }
}
