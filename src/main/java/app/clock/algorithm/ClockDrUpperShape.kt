package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The DR pin on the first side; only cell 8 here is a corner.
 */
class ClockDrUpperShape(count: Int) : ClockSingleAxisAction(ClockAxis.ClockAxisFour(true), count) {

  override fun inverse(): Turn = ClockDrUpperShape(-count)

  override fun degrees(): List<Int> = listOf(4, 5, 7, 8)

  override val label: String
    get() = "DR"
}
