package app.flow.algorithm.basic

import app.cube.base.ColorMap
import app.cube.base.Twist
import app.puzzle.core.model.svg.SvgPuzzleModel
import puzzle.cube.notation.Turn

/**
 * Turn of the top layer of the square-1 by count units of 30 degrees, clockwise seen from the top.
 * Written "(count," as the first number of a "(top,bottom)" pair.
 */
class Rotate(count: Int) : Turn(SquareAxis.Vertical, count) {

    override fun getType(): Int = 200

    // The code, then the count
    override fun getIndices(): List<Int> = listOf(getType(), count)

    override fun getPrefix(): String = "(" + count + ","

    override fun getSuffix(): String = ""

    override fun inverse(): Turn = Rotate(-count)

    // The pieces the move carries, as one group (none when the model cannot make it)
    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> =
        (twist as? SvgPuzzleModel)?.movedBy(this)?.let { listOf(it) } ?: listOf()
}
