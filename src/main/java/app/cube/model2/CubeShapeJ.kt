/*
 * Lists the Bottom2 (R) face's corner and edge cycles for one quarter turn on the X axis; FaceBase
 * adds the centers, and inverse negates count so turned() runs the cycles reversed.
 */
package app.cube.model2

import app.cube.model2.CubeFace.Back
import app.cube.model2.CubeFace.Bottom
import app.cube.model2.CubeFace.Bottom2
import app.cube.model2.CubeFace.CubeFaceFive
import app.cube.model2.CubeFace.CubeFaceOne
import puzzle.cube.notation.Turn

/**
 * Turns of the Bottom2 layer (R), clockwise seen from that face.
 */
class CubeShapeJ(count: Int) : FaceBase(CubeAxis.X(true), count) {
  override fun typeId(): Int = 103

  override fun notation(): String = "R"

  override fun inverse(): Turn = CubeShapeJ(-count)

  override fun axisPlane(): CubeFace = Bottom2

  /**
   * The corners follow CubeFaceOne, Back, Bottom, CubeFaceFive, each sharing one side face with
   * the next.
   */
  override fun cycles(): List<List<CornerPieceCoordinate>> {
    return listOf(
      listOf(
        cornerPiece(Bottom2, CubeFaceOne, Back),
        cornerPiece(Bottom2, Back, Bottom),
        cornerPiece(Bottom2, Bottom, CubeFaceFive),
        cornerPiece(Bottom2, CubeFaceFive, CubeFaceOne),
      )
    )
  }

  /**
   * As for L, only the Back side reads the column index, inner - 1 - i.
   */
  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return listOf(
      listOf(
        edgePieces(Bottom2, CubeFaceOne, row),
        edgePieces(Bottom2, Back, column),
        edgePieces(Bottom2, Bottom, row),
        edgePieces(Bottom2, CubeFaceFive, row),
      )
    )
  }
}
