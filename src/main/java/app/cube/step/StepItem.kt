package app.cube.step

import app.cube.base.ColorMap
import app.cube.base.Twist
import app.flow.algorithm.basic.SquareAxis
import puzzle.cube.notation.Turn

/** The square-1 layer turns a typed step becomes. */
typealias Rotate = app.flow.algorithm.basic.Rotate
typealias Cut = app.flow.algorithm.basic.Cut

/**
 * A square-1 step of count units of 30 degrees as typed on the keyboard. The editor turns it into
 * a Rotate (top layer) or, right after a comma, a Cut (bottom layer) before it is added, so until
 * then it reads as a top layer turn.
 */
class StepItem(count: Int) : Turn(SquareAxis.Vertical, count) {

    override fun getType(): Int = 200

    override fun getIndices(): List<Int> = listOf(getType(), count)

    override fun getPrefix(): String = count.toString()

    override fun getSuffix(): String = ""

    override fun inverse(): Turn = StepItem(-count)

    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> = Rotate(count).getPieceCycles(twist)
}
