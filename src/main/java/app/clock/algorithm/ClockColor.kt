/*
 * Two singleton markers for a cell's sides, with masks 1 and 2, both defaulting to
 * UpScrambleClockTheme(0).
 */
package app.clock.algorithm

import app.cube.base.Piece
import app.cube.base.ThemeColor

sealed class ClockColor : Piece() {

  object ClockColorFirst : ClockColor() {
    override fun getMask(): Int {
      return 1
    }
  }

  object ClockColorSecond : ClockColor() {
    override fun getMask(): Int {
      return 2
    }
  }

  override fun defaultColor(): ThemeColor {
    return ThemeColor.UpScrambleClockTheme(0)
  }
}
