package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * m: every inner layer between CubeFaceThree and Bottom2, turning as L does.
 */
class CubeMidShape(val size: Int, count: Int) : CubeAxisReducer(CubeAxis.X(false), count) {
  override fun typeId(): Int = 121

  override fun notation(): String = "m"

  override fun inverse(): Turn = CubeMidShape(size, -count)

  override fun parts(size: Int): List<StructureAlgorithm> = (0 until size - 2).map { ReflectedSlice(size, it, count) }
}
