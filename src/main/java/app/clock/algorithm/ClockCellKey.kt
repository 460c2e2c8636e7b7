package app.clock.algorithm

import app.cube.base.Coordinate

class ClockCellKey(private var index: Int) :
  Coordinate<ClockColor>() {
  private val colors: List<ClockColor> = listOf(ClockColor.ClockColorFirst, ClockColor.ClockColorSecond)

  /**
   * Every key reports the same two pieces, one per side.
   */
  override fun getPieces(): List<ClockColor> {
    return colors
  }

  override fun getKey(): Int {
    return index
  }
}
