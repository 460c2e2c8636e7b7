package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * An inner layer counted from Back, turning as B does: the front layer at the mirrored index run
 * the other way.
 */
open class CubeBShape(val size: Int, override val slice: Int, count: Int) :
  EdgeSlice(size - 3 - slice, count, CubeAxis.Z(false)) {
  override fun typeId(): Int = 111

  override fun notation(): String = "${slice + 2}B"

  override fun inverse(): Turn = CubeBShape(size, slice, -count)

  // Same cycles as the base, traversed in the opposite direction.
  override fun cycles(row: Int, column: Int, size: Int): List<List<CenterPieceCoordinate>> {
    return super.cycles(row, column, size).map { listOf(it[0], it[3], it[2], it[1]) }
  }

  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return super.faces(row, column).map { listOf(it[0], it[3], it[2], it[1]) }
  }
}
