/*
 * Lists the Back face's corner and edge cycles for one quarter turn; FaceBase adds the face's
 * centers and turns each cycle count times.
 */
package app.cube.model2

import app.cube.model2.CubeFace.Back
import app.cube.model2.CubeFace.Bottom
import app.cube.model2.CubeFace.Bottom2
import app.cube.model2.CubeFace.CubeFaceOne
import app.cube.model2.CubeFace.CubeFaceThree
import puzzle.cube.notation.Turn

/**
 * Turns of the Back layer (B), clockwise seen from that face.
 */
class CubeBFaceShape(count: Int) : FaceBase(CubeAxis.Z(false), count) {
  override fun typeId(): Int = 105

  override fun notation(): String = "B"

  /**
   * With count -1, floorMod gives 3, so turned() runs the same cycles reversed.
   */
  override fun inverse(): Turn = CubeBFaceShape(-count)

  override fun axisPlane(): CubeFace = Back

  override fun cycles(): List<List<CornerPieceCoordinate>> {
    return listOf(
      listOf(
        cornerPiece(Back, CubeFaceOne, CubeFaceThree),
        cornerPiece(Back, CubeFaceThree, Bottom),
        cornerPiece(Back, Bottom, Bottom2),
        cornerPiece(Back, Bottom2, CubeFaceOne),
      )
    )
  }

  /**
   * FaceBase passes row i and column inner - 1 - i: on a 4x4, i = 0 gives index 0 on the
   * CubeFaceOne and Bottom2 sides and 1 on the CubeFaceThree and Bottom sides.
   */
  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return listOf(
      listOf(
        edgePieces(Back, CubeFaceOne, row),
        edgePieces(Back, CubeFaceThree, column),
        edgePieces(Back, Bottom, column),
        edgePieces(Back, Bottom2, row),
      )
    )
  }
}
