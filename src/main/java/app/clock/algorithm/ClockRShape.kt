package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The R pins on the second side, each axis built with positive false. Seen from that side the
 * columns swap, so these are the first side's left pins (as ClockURShape stands on the UL cells).
 */
class ClockRShape(count: Int) : ClockAxisShapeBase(
  listOf(
    ClockAxis.ClockAxisOne(false),
    ClockAxis.ClockAxisThree(false)
  ),
  count
) {

  override fun inverse(): Turn = ClockRShape(-count)

  override val label: String
    get() = "R"
}
