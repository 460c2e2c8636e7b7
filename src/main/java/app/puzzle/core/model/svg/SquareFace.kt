package app.puzzle.core.model.svg

import app.cube.base.Piece
import app.cube.base.ThemeColor

/**
 * A face of the whole square-1, giving the colour its pieces' stickers start with. Each mask is a
 * distinct bit. The four sides run clockwise round the top: Back covers units 10..0 of a layer,
 * Right 1..3, Front 4..6 and Left 7..9.
 */
sealed class SquareFace(private val mask: Int, private val color: ThemeColor) : Piece() {
    object Up : SquareFace(1, ThemeColor.WhiteCycleThemeAlias131)
    object Down : SquareFace(1 shl 1, ThemeColor.Yellow600CycleThemeAlias132)
    object Front : SquareFace(1 shl 2, ThemeColor.Green700CycleThemeAlias133)
    object Right : SquareFace(1 shl 3, ThemeColor.Red600CycleThemeAlias134)
    object Left : SquareFace(1 shl 4, ThemeColor.Orange600CycleThemeAlias135)
    object Back : SquareFace(1 shl 5, ThemeColor.Blue800CycleThemeAlias136)

    override fun getMask(): Int = mask

    override fun defaultColor(): ThemeColor = color

    override fun toString(): String = this::class.java.simpleName
}
