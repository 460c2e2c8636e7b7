package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The DL pin on the first side; only cell 6 here is a corner.
 */
class ClockLRShape(count: Int) : ClockSingleAxisAction(ClockAxis.ClockAxisThree(true), count) {

  override fun inverse(): Turn = ClockLRShape(-count)

  override fun degrees(): List<Int> = listOf(3, 4, 6, 7)

  override val label: String
    get() = "DL"
}
