package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The UL pin on the first side; only cell 0 here is a corner.
 */
class ClockULShape(count: Int) : ClockSingleAxisAction(ClockAxis.ClockAxisOne(true), count) {

  override fun inverse(): Turn = ClockULShape(-count)

  override fun degrees(): List<Int> = listOf(0, 1, 3, 4)

  override val label: String
    get() = "UL"
}
