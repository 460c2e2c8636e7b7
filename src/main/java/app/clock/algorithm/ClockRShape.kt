package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The R pins on the second side, each axis built with positive false.
 */
class ClockRShape(count: Int) : ClockAxisShapeBase(
  listOf(
    ClockAxis.ClockAxisTwo(false),
    ClockAxis.ClockAxisFour(false)
  ),
  count
) {

  override fun inverse(): Turn = ClockRShape(-count)

  override val label: String
    get() = "R"
}
