package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The UR pin on the first side; only cell 2 here is a corner.
 */
class ClockRUShape(count: Int) : ClockSingleAxisAction(ClockAxis.ClockAxisTwo(true), count) {

  override fun inverse(): Turn = ClockRUShape(-count)

  override fun degrees(): List<Int> = listOf(1, 2, 4, 5)

  override val label: String
    get() = "UR"
}
