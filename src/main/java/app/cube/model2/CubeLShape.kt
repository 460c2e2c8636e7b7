/*
 * Lists the CubeFaceThree (L) face's corner and edge cycles for one quarter turn, on the X axis
 * run opposite to R; FaceBase adds the centers and applies count.
 */
package app.cube.model2

import app.cube.model2.CubeFace.Back
import app.cube.model2.CubeFace.Bottom
import app.cube.model2.CubeFace.CubeFaceFive
import app.cube.model2.CubeFace.CubeFaceOne
import app.cube.model2.CubeFace.CubeFaceThree
import puzzle.cube.notation.Turn

/**
 * Turns of the CubeFaceThree layer (L), clockwise seen from that face.
 */
class CubeLShape(count: Int) : FaceBase(CubeAxis.X(false), count) {
  override fun typeId(): Int = 102

  override fun notation(): String = "L"

  override fun inverse(): Turn = CubeLShape(-count)

  override fun axisPlane(): CubeFace = CubeFaceThree

  /**
   * The four corners of L in cycle order, each sharing one side face with the next: front, down,
   * back, then up.
   */
  override fun cycles(): List<List<CornerPieceCoordinate>> {
    return listOf(
      listOf(
        cornerPiece(CubeFaceThree, CubeFaceOne, CubeFaceFive),
        cornerPiece(CubeFaceThree, CubeFaceFive, Bottom),
        cornerPiece(CubeFaceThree, Bottom, Back),
        cornerPiece(CubeFaceThree, Back, CubeFaceOne),
      )
    )
  }

  /**
   * Only the Back side takes the column index: for i = 0 on a 5x5 (inner 3), the other three sides
   * use 0 and Back uses 2.
   */
  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return listOf(
      listOf(
        edgePieces(CubeFaceThree, CubeFaceOne, row),
        edgePieces(CubeFaceThree, CubeFaceFive, row),
        edgePieces(CubeFaceThree, Bottom, row),
        edgePieces(CubeFaceThree, Back, column),
      )
    )
  }
}
