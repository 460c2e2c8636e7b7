/*
 * Holds one cell's two hand counters, one per side, and moves them when a turn touches the cell.
 */
package app.clock.algorithm

import app.cube.base.ColorMap
import app.cube.base.Counter
import app.cube.base.ThemeColor
import puzzle.cube.notation.Turn

class ClockCell(private val cellIndex: Int) :
  ColorMap<ClockColor>(
    coordinate = ClockCellKey(cellIndex),
    colors = listOf(
      ThemeColor.UpScrambleClockTheme(0),
      ThemeColor.DownScrambleClockTheme(0)
    )
  ) {

  override fun transform(action: Turn): Map<ClockColor, ThemeColor> {
    // Corner cells (0, 2, 6, 8) also turn the opposite side, in reverse.
    when (action) {
      is ClockSingleAxisAction, is ClockMultiAxisAction -> {
        // An action turn moves the first side by count. For example, count 3 on cell 0 adds 3
        // there and -3 to the second side, while on cell 4 only the first side moves.
        val count = action.count
        (colors[ClockColor.ClockColorFirst] as? Counter)?.add(count)
        if (cellIndex == 0 || cellIndex == 2 || cellIndex == 6 || cellIndex == 8)
        (colors[ClockColor.ClockColorSecond] as? Counter)?.add(-count)
      }
      is ClockURShape, is ClockAxisShapeBase -> {
        // A shape turn mirrors this on the second side. Actions of any other type change nothing,
        // and a value that isn't a Counter is skipped by the safe cast.
        val count = action.count
        (colors[ClockColor.ClockColorSecond] as? Counter)?.add(count)
        if (cellIndex == 0 || cellIndex == 2 || cellIndex == 6 || cellIndex == 8)
          (colors[ClockColor.ClockColorFirst] as? Counter)?.add(-count)
      }
    }
    return colors
  }

  override fun toString(): String {
    val builder = StringBuilder().append('[')
    builder.append(cellIndex)
    builder.append(']')
    return builder.toString()
  }
}
