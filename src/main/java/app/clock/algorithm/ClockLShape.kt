package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The L pins on the second side, each axis built with positive false. Seen from that side the
 * columns swap, so these are the first side's right pins (as ClockURShape stands on the UL cells).
 */
class ClockLShape(count: Int) : ClockAxisShapeBase(
  listOf(
    ClockAxis.ClockAxisTwo(false),
    ClockAxis.ClockAxisFour(false)
  ),
  count
) {

  override fun inverse(): Turn = ClockLShape(-count)

  override val label: String
    get() = "L"
}
