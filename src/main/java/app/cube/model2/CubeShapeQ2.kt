package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * y: the whole cube turning as U does: U, every inner layer and D'.
 */
class CubeShapeQ2(count: Int) : CubeAxisReducer(CubeAxis.Y(true), count) {
  override fun typeId(): Int = 125

  override fun notation(): String = "y"

  override fun inverse(): Turn = CubeShapeQ2(-count)

  override fun parts(size: Int): List<StructureAlgorithm> =
    listOf(UFaceLayout(count)) + (0 until size - 2).map { CubeShapeM(it, count) } + listOf(CubeShapeR(-count))
}
