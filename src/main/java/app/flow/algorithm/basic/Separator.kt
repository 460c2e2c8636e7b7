package app.flow.algorithm.basic

import app.cube.base.ColorMap
import app.cube.base.Twist
import app.puzzle.core.model.svg.SvgPuzzleModel
import puzzle.cube.notation.Turn

/**
 * The square-1 slice turn "/": the half on one side of the slice line turned over. A half turn
 * undoes itself, so the inverse is the same move.
 */
class Separator(count: Int) : Turn(SquareAxis.Slice, count) {

    override fun getType(): Int = 202

    // The code, then the count
    override fun getIndices(): List<Int> = listOf(getType(), count)

    override fun getPrefix(): String = "/"

    override fun getSuffix(): String = ""

    override fun inverse(): Turn = Separator(count)

    // The pieces the move carries, as one group (none when the model cannot make it)
    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> =
        (twist as? SvgPuzzleModel)?.movedBy(this)?.let { listOf(it) } ?: listOf()
}
