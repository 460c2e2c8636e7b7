package app.flow.algorithm.basic

import app.cube.base.ColorMap
import app.cube.base.Twist
import app.puzzle.core.model.svg.SvgPuzzleModel
import puzzle.cube.notation.Turn

/**
 * Turn of the bottom layer of the square-1 by count units of 30 degrees, clockwise seen from below.
 * Written "count)" as the second number of a "(top,bottom)" pair.
 */
class Cut(count: Int) : Turn(SquareAxis.Vertical, count) {

    override fun getType(): Int = 201

    // The code, then the count
    override fun getIndices(): List<Int> = listOf(getType(), count)

    override fun getPrefix(): String = ""

    override fun getSuffix(): String = count.toString() + ")"

    override fun inverse(): Turn = Cut(-count)

    // The pieces the move carries, as one group (none when the model cannot make it)
    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> =
        (twist as? SvgPuzzleModel)?.movedBy(this)?.let { listOf(it) } ?: listOf()
}
