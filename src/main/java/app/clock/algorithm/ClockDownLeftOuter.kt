/*
 * A DL single-axis action on axis Four flagged false, moving cells 4, 5, 7 and 8; inverse negates
 * count.
 */
package app.clock.algorithm

import puzzle.cube.notation.Turn

class ClockDownLeftOuter(count: Int) :
    ClockSingleAxisAction(ClockAxis.ClockAxisFour(false), count) {

  override fun inverse(): Turn {
    return ClockDownLeftOuter(-count)
  }

  override fun degrees() = listOf(4, 5, 7, 8)

  override val label: String
    get() = "DL"
}
