package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * A wide turn from CubeFaceOne (up): its face and the inner layers of the span.
 */
open class CubeShapeO(row: Int, column: Int, count: Int) : TurnBase(row, column, CubeAxis.Y(true), count) {
  override fun typeId(): Int = 112

  override fun inverse(): Turn = CubeShapeO(row, column, -count)

  override fun slice(side: Int, index: Int): SliceBase = CubeShapeM(index, count)

  override fun faceOf(): FaceBase = UFaceLayout(count)

  override fun shortNotation(): String = "u"

  override fun wideNotation(): String = "Uw"
}
