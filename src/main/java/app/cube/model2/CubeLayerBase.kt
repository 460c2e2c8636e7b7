package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * A wide turn from CubeFaceThree (left): its face and the inner layers of the span.
 */
open class CubeLayerBase(row: Int, column: Int, count: Int) : TurnBase(row, column, CubeAxis.X(false), count) {
  override fun typeId(): Int = 114

  override fun inverse(): Turn = CubeLayerBase(row, column, -count)

  override fun slice(side: Int, index: Int): SliceBase = ReflectedSlice(side, index, count)

  override fun faceOf(): FaceBase = CubeLShape(count)

  override fun shortNotation(): String = "l"

  override fun wideNotation(): String = "Lw"
}
