package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * The DR pin seen from the second side, which lies behind the first side's DL cells (as
 * ClockDownLeftOuter reads DL there from the DR cells).
 */
class ClockDrLowerShape(count: Int) : ClockURShape(ClockAxis.ClockAxisThree(false), count) {

  override fun inverse(): Turn = ClockDrLowerShape(-count)

  override fun degrees(): List<Int> = listOf(3, 4, 6, 7)

  override val label: String
    get() = "DR"
}
