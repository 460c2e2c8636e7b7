package app.cube.model2

import app.cube.model2.CubeFace.Back
import app.cube.model2.CubeFace.Bottom2
import app.cube.model2.CubeFace.CubeFaceFive
import app.cube.model2.CubeFace.CubeFaceThree
import puzzle.cube.notation.Turn

/**
 * An inner layer parallel to CubeFaceOne (up), slice 0 next to it, turning as U does: front to
 * left, left to back, back to right.
 */
open class CubeShapeM(slice: Int, count: Int, axis: CubeAxis = CubeAxis.Y(true)) : SliceBase(slice, axis, count) {
  override fun typeId(): Int = 106

  override fun notation(): String = "${slice + 2}U"

  override fun inverse(): Turn = CubeShapeM(slice, -count)

  override fun cycles(row: Int, column: Int, size: Int): List<List<CenterPieceCoordinate>> {
    return listOf(
      listOf(
        centerPiece(CubeFaceFive, row, column),
        centerPiece(CubeFaceThree, row, column),
        centerPiece(Back, row, column),
        centerPiece(Bottom2, row, column),
      )
    )
  }

  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return listOf(
      listOf(
        edgePieces(CubeFaceFive, CubeFaceThree, row),
        edgePieces(CubeFaceThree, Back, row),
        edgePieces(Back, Bottom2, row),
        edgePieces(Bottom2, CubeFaceFive, row),
      )
    )
  }
}
