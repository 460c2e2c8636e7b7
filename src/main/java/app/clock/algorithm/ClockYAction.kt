/*
 * A y action of type 602 that lists no cells; ClockBoard toggles flipped on every apply whatever
 * the count, and inverse negates count.
 */
package app.clock.algorithm

import puzzle.cube.notation.Turn

class ClockYAction(count: Int) :  ClockAxisAction(ClockAxis.ClockAxisY(true), count) {

  override val label: String
    get() = "y"

  override fun getType(): Int = 602

  override fun getIndices() = listOf(getType(), count)

  override fun inverse(): Turn = ClockYAction(-count)

  override fun degrees(): List<Int> = emptyList()
}
