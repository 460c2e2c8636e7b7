package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * A wide turn from Bottom (down): its face and the inner layers of the span.
 */
open class CubeShapeS(row: Int, column: Int, count: Int) : TurnBase(row, column, CubeAxis.Y(false), count) {
  override fun typeId(): Int = 113

  override fun inverse(): Turn = CubeShapeS(row, column, -count)

  override fun slice(side: Int, index: Int): SliceBase = CubeShapeQ(side, index, count)

  override fun faceOf(): FaceBase = CubeShapeR(count)

  override fun shortNotation(): String = "d"

  override fun wideNotation(): String = "Dw"
}
