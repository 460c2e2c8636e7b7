package com.milerix.base.algorithm.sq1

import app.cube.base.Coordinate

/**
 * A corner at [index] degrees of its layer; it spans 60 degrees from there. Top-layer corners
 * show Yellow, bottom-layer ones White.
 */
class CornerSQ1Coordinate(val index: Int, val top: Boolean) : Coordinate<SquareGameColor>() {
    override fun getPieces(): MutableList<SquareGameColor> =
        mutableListOf(if (top) SquareGameColor.Yellow else SquareGameColor.White, SquareGameColor.Green, SquareGameColor.Blue)

    override fun getCount(): Int = 3

    override fun getAuxiliary(): List<Int> = listOf(index)
}

/**
 * An edge at [index] degrees of its layer; it spans 30 degrees from there.
 */
class EdgeSQ1Coordinate(val index: Int, val top: Boolean) : Coordinate<SquareGameColor>() {
    override fun getPieces(): MutableList<SquareGameColor> =
        mutableListOf(if (top) SquareGameColor.Yellow else SquareGameColor.White, SquareGameColor.Green)

    override fun getCount(): Int = 2

    override fun getAuxiliary(): List<Int> = listOf(index)
}

/**
 * One half of the middle layer: index 0 shows Red, index 180 Orange. [flipped] is set once the
 * middle layer has been turned over.
 */
class MiddleSQ1Coordinate(val index: Int, val flipped: Boolean) : Coordinate<SquareGameColor>() {
    override fun getPieces(): MutableList<SquareGameColor> =
        mutableListOf(SquareGameColor.Middle, if (index == 180) SquareGameColor.Orange else SquareGameColor.Red)

    override fun getCount(): Int = 2

    override fun getAuxiliary(): List<Int> = listOf(index, if (flipped) 1 else 0)
}
