package app.clock.algorithm

import app.cube.base.ColorMap
import app.cube.base.Twist
import puzzle.cube.notation.Turn

abstract class ClockAxisAction(axis: ClockAxis, count: Int) :
    Turn(axis, count) {

  /**
   * Example: 3 gives "3+" and -2 gives "2-".
   */
  override fun getSuffix(): String =
    if (count >= 0) "${count}+" else "${-count}-"

  abstract fun degrees(): List<Int>

  // Subclasses name their turn with label ("UR", "ALL"), written before the count
  abstract val label: String

  override fun getPrefix(): String = label

  // Notation's type code and indices: the code, then the count
  override fun getIndices(): List<Int> = listOf(getType(), count)

  override fun getPieceCycles(model: Twist<*, *>): List<List<ColorMap<*>>> {
    val cells = mutableListOf<ColorMap<*>>()
    degrees().forEach { degree ->
      (model as ClockBoard).childModels[ClockCellKey(degree)]?.let {
        cells.add(it)
      }
    }
    return listOf(cells)
  }
}
