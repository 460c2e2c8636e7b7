/*
 * Builds a wide turn on the Z(true) axis from a FaceTurn and EdgeSlice layers that share its
 * count. The side argument of slice is not used.
 */
package app.cube.model2

import puzzle.cube.notation.Turn

open class WideTurn(row: Int, column: Int, count: Int) : TurnBase(row, column, CubeAxis.Z(true), count) {
  override fun typeId(): Int = 116

  override fun inverse(): Turn = WideTurn(row, column, -count)

  override fun slice(side: Int, index: Int): SliceBase = EdgeSlice(index, count)

  override fun faceOf(): FaceBase = FaceTurn(count)

  override fun shortNotation(): String = "f"

  override fun wideNotation(): String = "Fw"
}
