/*
 * A UR single-axis action on axis Two flagged true, moving cells 1, 2, 4 and 5; inverse negates
 * count.
 */
package app.clock.algorithm

import puzzle.cube.notation.Turn

class ClockUpperRightHands(count: Int) : ClockSingleAxisAction(ClockAxis.ClockAxisTwo(true), count) {

  override fun inverse(): Turn {
    return ClockUpperRightHands(-count)
  }

  override fun degrees(): List<Int> = listOf(1, 2, 4, 5)

  override val label: String
    get() = "UR"
}
