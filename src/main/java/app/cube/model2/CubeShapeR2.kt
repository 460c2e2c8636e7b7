package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * z: the whole cube turning as F does: F, every inner layer and B'.
 */
class CubeShapeR2(count: Int) : CubeAxisReducer(CubeAxis.Z(true), count) {
  override fun typeId(): Int = 126

  override fun notation(): String = "z"

  override fun inverse(): Turn = CubeShapeR2(-count)

  override fun parts(size: Int): List<StructureAlgorithm> =
    listOf(FaceTurn(count)) + (0 until size - 2).map { EdgeSlice(it, count) } + listOf(CubeBFaceShape(-count))
}
