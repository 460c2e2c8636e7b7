package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The U pins (UL and UR) on the first side.
 */
class ClockUShape(count: Int) : ClockMultiAxisAction(
  listOf(
    ClockAxis.ClockAxisOne(true),
    ClockAxis.ClockAxisTwo(true)
  ),
  count
) {

  override fun inverse(): Turn = ClockUShape(-count)

  override val label: String
    get() = "U"
}
