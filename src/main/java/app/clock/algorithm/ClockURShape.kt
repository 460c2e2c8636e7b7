package app.clock.algorithm

import puzzle.cube.notation.Turn

/**
 * A one-pin clock turn that ClockCell applies with the two faces' roles swapped (type 601,
 * beside the 600 of ClockSingleAxisAction). Built from a count alone it is the UR pin seen from
 * the second side, behind the first side's UL cells.
 */
open class ClockURShape(axis: ClockAxis, count: Int) : ClockSingleAxisShape(axis, count) {
  constructor(count: Int) : this(ClockAxis.ClockAxisOne(false), count)

  override fun getType() = 601

  override fun inverse(): Turn = ClockURShape(axis as ClockAxis, -count)

  override fun degrees(): List<Int> = listOf(0, 1, 3, 4)

  override val label: String
    get() = "UR"
}
