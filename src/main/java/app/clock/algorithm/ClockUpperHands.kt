/*
 * A U action over axes One and Two flagged true, raising pins UL and UR in ClockBoard; inverse
 * negates count.
 */
package app.clock.algorithm

import puzzle.cube.notation.Turn

class ClockUpperHands(count: Int) : ClockMultiAxisAction(
    listOf(
    ClockAxis.ClockAxisOne(true),
    ClockAxis.ClockAxisTwo(true)
  ),
  count
)  {

  override fun inverse(): Turn = ClockUpperHands(-count)

  override val label: String
    get() = "U"
}
