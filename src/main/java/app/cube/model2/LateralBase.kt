package app.cube.model2

import app.cube.model2.CubeFace.Back
import app.cube.model2.CubeFace.Bottom
import app.cube.model2.CubeFace.CubeFaceFive
import app.cube.model2.CubeFace.CubeFaceOne
import puzzle.cube.notation.Turn

/**
 * An inner layer parallel to Bottom2 (right), slice 0 next to it, turning as R does: front to up,
 * up to back, back to down.
 */
open class LateralBase(slice: Int, count: Int, axis: CubeAxis = CubeAxis.X(true)) : SliceBase(slice, axis, count) {
  override fun typeId(): Int = 109

  override fun notation(): String = "${slice + 2}R"

  override fun inverse(): Turn = LateralBase(slice, -count)

  override fun cycles(row: Int, column: Int, size: Int): List<List<CenterPieceCoordinate>> {
    return listOf(
      listOf(
        centerPiece(CubeFaceFive, column, size - row - 1),
        centerPiece(CubeFaceOne, column, size - row - 1),
        centerPiece(Back, size - column - 1, row),
        centerPiece(Bottom, column, size - row - 1),
      )
    )
  }

  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return listOf(
      listOf(
        edgePieces(CubeFaceFive, CubeFaceOne, column),
        edgePieces(CubeFaceOne, Back, column),
        edgePieces(Back, Bottom, column),
        edgePieces(Bottom, CubeFaceFive, column),
      )
    )
  }
}
