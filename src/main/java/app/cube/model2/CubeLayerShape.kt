package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * A wide turn from Back: its face and the inner layers of the span.
 */
open class CubeLayerShape(row: Int, column: Int, count: Int) : TurnBase(row, column, CubeAxis.Z(false), count) {
  override fun typeId(): Int = 117

  override fun inverse(): Turn = CubeLayerShape(row, column, -count)

  override fun slice(side: Int, index: Int): SliceBase = CubeBShape(side, index, count)

  override fun faceOf(): FaceBase = CubeBFaceShape(count)

  override fun shortNotation(): String = "b"

  override fun wideNotation(): String = "Bw"
}
