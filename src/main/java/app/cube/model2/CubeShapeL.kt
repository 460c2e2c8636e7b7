package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * S: the middle layer(s) between CubeFaceFive and Back, turning as F does.
 */
class CubeShapeL(val size: Int, count: Int) : CubeAxisReducer(CubeAxis.Z(true), count) {
  override fun typeId(): Int = 120

  override fun notation(): String = "S"

  override fun inverse(): Turn = CubeShapeL(size, -count)

  override fun parts(size: Int): List<StructureAlgorithm> = (middle(size)).map { EdgeSlice(it, count) }
}
