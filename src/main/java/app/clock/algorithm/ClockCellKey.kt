/*
 * Identifies a cell by its index, with exactly two pieces, the first and second sides, and the
 * index as its only auxiliary value.
 */
package app.clock.algorithm

import app.cube.base.Coordinate

class ClockCellKey(private var index: Int) :
  Coordinate<ClockColor>() {
  private val colors: List<ClockColor> = listOf(ClockColor.ClockColorFirst, ClockColor.ClockColorSecond)

  override fun getPieces(): MutableList<ClockColor> {
    return colors.toMutableList()
  }

  override fun getCount(): Int = colors.size

  override fun getAuxiliary(): List<Int> {
    return listOf(index)
  }
}
