/*
 * A D shape turn over quadrant axes Four and Three flagged false; inverse negates count.
 */
package app.clock.algorithm

import puzzle.cube.notation.Turn

class ClockDownAction(count: Int) :
    ClockAxisShapeBase(axes = listOf(ClockAxis.ClockAxisFour(false), ClockAxis.ClockAxisThree(false)), count) {

  override fun inverse(): Turn = ClockDownAction(-count)

  override val label: String
    get() = "D"
}
