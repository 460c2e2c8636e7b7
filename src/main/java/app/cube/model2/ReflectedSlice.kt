/*
 * Describes a slice on the X(false) axis that reuses the base rings in mirrored order. Its slice
 * index is counted from the other side of the cube.
 */
package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * The base gets size - 3 - slice, so size 5 with slice 0 maps to base slice 2.
 */
open class ReflectedSlice(val size: Int, override val slice: Int, count: Int) :
  LateralBase(size - 3 - slice, count, CubeAxis.X(false)) {
  override fun typeId(): Int = 108

  override fun notation(): String = "${slice + 2}L"

  override fun inverse(): Turn = ReflectedSlice(size, slice, -count)

  // Same cycles as the base, traversed in the opposite direction.
  override fun cycles(row: Int, column: Int, size: Int): List<List<CenterPieceCoordinate>> {
    return super.cycles(row, column, size).map { listOf(it[0], it[3], it[2], it[1]) }
  }

  /**
   * Edge rings are reordered the same way as center rings, with the first entry kept fixed.
   */
  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return super.faces(row, column).map { listOf(it[0], it[3], it[2], it[1]) }
  }
}
