/*
 * A turn labelled ALL over all four quadrant axes flagged true, built as a multi-axis action so
 * ClockCell moves its first side; inverse negates count.
 */
package app.clock.algorithm

import puzzle.cube.notation.Turn

class ClockAllHandsInverted(count: Int) : ClockMultiAxisAction(
    listOf(
    ClockAxis.ClockAxisOne(true),
  ClockAxis.ClockAxisTwo(true),
  ClockAxis.ClockAxisThree(true),
  ClockAxis.ClockAxisFour(true)
  ),
  count
) {

  override val label: String
    get() = "ALL"

  override fun inverse(): Turn {
    return ClockAllHandsInverted(-count)
  }
}
