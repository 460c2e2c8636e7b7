package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The D pins (DL and DR) on the first side.
 */
class ClockDShape(count: Int) : ClockMultiAxisAction(
  listOf(
    ClockAxis.ClockAxisThree(true),
    ClockAxis.ClockAxisFour(true)
  ),
  count
) {

  override fun inverse(): Turn = ClockDShape(-count)

  override val label: String
    get() = "D"
}
