/*
 * A turn labelled ALL over all four quadrant axes flagged false, built as a ClockAxisShapeBase so
 * ClockCell moves its second side; inverse negates count.
 */
package app.clock.algorithm

import puzzle.cube.notation.Turn

class ClockAllHands(count: Int) : ClockAxisShapeBase(
  listOf(
    ClockAxis.ClockAxisOne(false),
    ClockAxis.ClockAxisTwo(false),
    ClockAxis.ClockAxisThree(false),
    ClockAxis.ClockAxisFour(false)
  ),
  count
) {

  override fun inverse(): Turn {
    return ClockAllHands(-count)
  }

  override val label: String
    get() = "ALL"
}
