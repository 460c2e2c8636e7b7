/*
 * Lists the Bottom (D) face's corner and edge cycles for one quarter turn on the Y axis, opposite
 * to U; FaceBase adds the centers and count sets how far the pieces go.
 */
package app.cube.model2

import app.cube.model2.CubeFace.Back
import app.cube.model2.CubeFace.Bottom
import app.cube.model2.CubeFace.Bottom2
import app.cube.model2.CubeFace.CubeFaceFive
import app.cube.model2.CubeFace.CubeFaceThree
import puzzle.cube.notation.Turn

/**
 * Turns of the Bottom layer (D), clockwise seen from that face.
 */
class CubeShapeR(count: Int) : FaceBase(CubeAxis.Y(false), count) {
  override fun typeId(): Int = 101

  override fun notation(): String = "D"

  override fun inverse(): Turn = CubeShapeR(-count)

  override fun axisPlane(): CubeFace = Bottom

  /**
   * The corners follow CubeFaceThree, CubeFaceFive, Bottom2, Back around the bottom, each sharing
   * one side face with the next.
   */
  override fun cycles(): List<List<CornerPieceCoordinate>> {
    return listOf(
      listOf(
        cornerPiece(Bottom, CubeFaceThree, CubeFaceFive),
        cornerPiece(Bottom, CubeFaceFive, Bottom2),
        cornerPiece(Bottom, Bottom2, Back),
        cornerPiece(Bottom, Back, CubeFaceThree),
      )
    )
  }

  /**
   * The CubeFaceFive and Bottom2 edges read column inner - 1 - i; the other two read row i.
   */
  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return listOf(
      listOf(
        edgePieces(Bottom, CubeFaceThree, row),
        edgePieces(Bottom, CubeFaceFive, column),
        edgePieces(Bottom, Bottom2, column),
        edgePieces(Bottom, Back, row),
      )
    )
  }
}
