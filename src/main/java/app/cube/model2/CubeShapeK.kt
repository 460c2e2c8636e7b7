package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * A wide turn from Bottom2 (right): its face and the inner layers of the span.
 */
open class CubeShapeK(row: Int, column: Int, count: Int) : TurnBase(row, column, CubeAxis.X(true), count) {
  override fun typeId(): Int = 115

  override fun inverse(): Turn = CubeShapeK(row, column, -count)

  override fun slice(side: Int, index: Int): SliceBase = LateralBase(index, count)

  override fun faceOf(): FaceBase = CubeShapeJ(count)

  override fun shortNotation(): String = "r"

  override fun wideNotation(): String = "Rw"
}
