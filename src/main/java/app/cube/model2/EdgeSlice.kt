/*
 * Defines an inner slice turn, by default on the Z(true) axis, giving its notation, inverse and
 * piece rings. cycles returns one four-step ring of center coordinates, and faces returns the
 * matching ring of edge piece sets.
 */
package app.cube.model2

import app.cube.model2.CubeFace.Bottom
import app.cube.model2.CubeFace.Bottom2
import app.cube.model2.CubeFace.CubeFaceOne
import app.cube.model2.CubeFace.CubeFaceThree
import puzzle.cube.notation.Turn

open class EdgeSlice(slice: Int, count: Int, axis: CubeAxis = CubeAxis.Z(true)) : SliceBase(slice, axis, count) {
  override fun typeId(): Int = 110

  /**
   * Notation is offset by two, so slice 0 prints as "2F".
   */
  override fun notation(): String = "${slice + 2}F"

  override fun inverse(): Turn = EdgeSlice(slice, -count)

  /**
   * Example with size 5, row 1 and column 3: the ring runs (3,3), (3,1), (1,1), (1,3) across the
   * four faces.
   */
  override fun cycles(row: Int, column: Int, size: Int): List<List<CenterPieceCoordinate>> {
    return listOf(
      listOf(
        centerPiece(CubeFaceOne, size - row - 1, column),
        centerPiece(Bottom2, column, row),
        centerPiece(Bottom, row, size - column - 1),
        centerPiece(CubeFaceThree, size - column - 1, size - row - 1),
      )
    )
  }

  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return listOf(
      listOf(
        edgePieces(CubeFaceThree, CubeFaceOne, column),
        edgePieces(CubeFaceOne, Bottom2, column),
        edgePieces(Bottom2, Bottom, row),
        edgePieces(Bottom, CubeFaceThree, row),
      )
    )
  }
}
