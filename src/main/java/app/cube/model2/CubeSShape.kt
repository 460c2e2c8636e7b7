package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * s: every inner layer between CubeFaceFive and Back, turning as F does.
 */
class CubeSShape(val size: Int, count: Int) : CubeAxisReducer(CubeAxis.Z(true), count) {
  override fun typeId(): Int = 123

  override fun notation(): String = "s"

  override fun inverse(): Turn = CubeSShape(size, -count)

  override fun parts(size: Int): List<StructureAlgorithm> = (0 until size - 2).map { EdgeSlice(it, count) }
}
