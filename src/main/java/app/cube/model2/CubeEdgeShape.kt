package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * e: every inner layer between CubeFaceOne and Bottom, turning as D does.
 */
class CubeEdgeShape(val size: Int, count: Int) : CubeAxisReducer(CubeAxis.Y(false), count) {
  override fun typeId(): Int = 122

  override fun notation(): String = "e"

  override fun inverse(): Turn = CubeEdgeShape(size, -count)

  override fun parts(size: Int): List<StructureAlgorithm> = (0 until size - 2).map { CubeShapeQ(size, it, count) }
}
