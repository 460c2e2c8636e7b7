/*
 * A zero-count action naming one pin by its axis, written as just its label, with indices of type
 * 603 and the axis quadrant. It lists no cells, and its inverse is the same axis because
 * ClockBoard toggles pins with XOR.
 */
package app.clock.algorithm

import puzzle.cube.notation.Turn

class ClockHandAction(axis: ClockAxis) :
  ClockAxisAction(axis, 0) {

  override fun getNotation(): String
    = label

  override fun getType(): Int = 603

  override fun getIndices(): List<Int> {
    return listOf(getType(), (axis as ClockAxis).quadrant())
  }

  override fun inverse(): Turn {
    return ClockHandAction(axis as ClockAxis)
  }

  override fun degrees(): List<Int> {
    return emptyList()
  }

  override val label: String
      get() = when (axis as ClockAxis) {
        is ClockAxis.ClockAxisOne -> "UL"
        is ClockAxis.ClockAxisTwo -> "UR"
        is ClockAxis.ClockAxisThree -> "DL"
        is ClockAxis.ClockAxisFour -> "DR"
        is ClockAxis.ClockAxisY -> "ALL"
      }
}
