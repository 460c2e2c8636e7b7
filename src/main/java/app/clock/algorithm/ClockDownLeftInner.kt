/*
 * A DL single-axis action on axis Three flagged true, moving cells 3, 4, 6 and 7; inverse negates
 * count.
 */
package app.clock.algorithm

import puzzle.cube.notation.Turn

class ClockDownLeftInner(count: Int) :
  ClockSingleAxisAction(ClockAxis.ClockAxisThree(true), count) {

  override fun inverse(): Turn {
    return ClockDownLeftInner(-count)
  }

  override fun degrees() = listOf(3, 4, 6, 7)

  override val label: String
    get() = "DL"
}
