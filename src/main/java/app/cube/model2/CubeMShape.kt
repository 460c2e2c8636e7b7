package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * M: the middle layer(s) between CubeFaceThree and Bottom2, turning as L does.
 */
class CubeMShape(val size: Int, count: Int) : CubeAxisReducer(CubeAxis.X(false), count) {
  override fun typeId(): Int = 118

  override fun notation(): String = "M"

  override fun inverse(): Turn = CubeMShape(size, -count)

  override fun parts(size: Int): List<StructureAlgorithm> = (middle(size)).map { ReflectedSlice(size, it, count) }
}
