package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * E: the middle layer(s) between CubeFaceOne and Bottom, turning as D does.
 */
class CubeShapeT(val size: Int, count: Int) : CubeAxisReducer(CubeAxis.Y(false), count) {
  override fun typeId(): Int = 119

  override fun notation(): String = "E"

  override fun inverse(): Turn = CubeShapeT(size, -count)

  override fun parts(size: Int): List<StructureAlgorithm> = (middle(size)).map { CubeShapeQ(size, it, count) }
}
