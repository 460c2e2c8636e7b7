package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The L pins on the second side, each axis built with positive false.
 */
class ClockLShape(count: Int) : ClockAxisShapeBase(
  listOf(
    ClockAxis.ClockAxisOne(false),
    ClockAxis.ClockAxisThree(false)
  ),
  count
) {

  override fun inverse(): Turn = ClockLShape(-count)

  override val label: String
    get() = "L"
}
