package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * x: the whole cube turning as R does: R, every inner layer and L'.
 */
class CubeShapeP(count: Int) : CubeAxisReducer(CubeAxis.X(true), count) {
  override fun typeId(): Int = 124

  override fun notation(): String = "x"

  override fun inverse(): Turn = CubeShapeP(-count)

  override fun parts(size: Int): List<StructureAlgorithm> =
    listOf(CubeShapeJ(count)) + (0 until size - 2).map { LateralBase(it, count) } + listOf(CubeLShape(-count))
}
