package com.milerix.base.algorithm.sq1

import app.cube.base.Piece
import app.cube.base.ThemeColor

/**
 * The sides a Square-1 piece can show, named by their solved colour. Yellow is the top layer's
 * face and White the bottom's; a corner keys its two side strips Green and Blue, an edge its one
 * side strip Green, and a middle its cut face Middle and its outer face Red (index 0) or Orange
 * (index 180). Each mask is its own bit.
 */
sealed class SquareGameColor(private val mask: Int, private val color: ThemeColor) : Piece() {

    object Yellow : SquareGameColor(1, ThemeColor.Yellow600FixedTheme)
    object White : SquareGameColor(2, ThemeColor.WhiteArgbTheme)
    object Green : SquareGameColor(4, ThemeColor.Green700FixedTheme)
    object Blue : SquareGameColor(8, ThemeColor.Blue800FixedTheme)
    object Red : SquareGameColor(16, ThemeColor.Red600FixedTheme)
    object Orange : SquareGameColor(32, ThemeColor.Orange600FixedTheme)
    object Middle : SquareGameColor(64, ThemeColor.GreyTheme)

    override fun getMask(): Int = mask

    override fun defaultColor(): ThemeColor = color

    override fun toString(): String = this::class.java.simpleName
}
