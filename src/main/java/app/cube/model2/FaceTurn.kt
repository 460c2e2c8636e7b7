/*
 * Describes a single-layer turn on the Z(true) axis whose plane is CubeFaceFive. cycles gives the
 * corners it moves and faces gives the edges it moves, each as one four-step ring. A negated count
 * gives the inverse.
 */
package app.cube.model2

import app.cube.model2.CubeFace.Bottom
import app.cube.model2.CubeFace.Bottom2
import app.cube.model2.CubeFace.CubeFaceFive
import app.cube.model2.CubeFace.CubeFaceOne
import app.cube.model2.CubeFace.CubeFaceThree
import puzzle.cube.notation.Turn

class FaceTurn(count: Int) : FaceBase(CubeAxis.Z(true), count) {
  override fun typeId(): Int = 104

  override fun notation(): String = "F"

  override fun inverse(): Turn = FaceTurn(-count)

  override fun axisPlane(): CubeFace = CubeFaceFive

  /**
   * Each corner shares one side face with the next corner, so the four corners form a closed loop.
   */
  override fun cycles(): List<List<CornerPieceCoordinate>> {
    return listOf(
      listOf(
        cornerPiece(CubeFaceFive, CubeFaceOne, Bottom2),
        cornerPiece(CubeFaceFive, Bottom2, Bottom),
        cornerPiece(CubeFaceFive, Bottom, CubeFaceThree),
        cornerPiece(CubeFaceFive, CubeFaceThree, CubeFaceOne),
      )
    )
  }

  /**
   * All four edge sets touch CubeFaceFive; the first two are indexed by row and the last two by
   * column.
   */
  override fun faces(row: Int, column: Int): List<List<PieceSet>> {
    return listOf(
      listOf(
        edgePieces(CubeFaceFive, CubeFaceOne, row),
        edgePieces(CubeFaceFive, Bottom2, row),
        edgePieces(CubeFaceFive, Bottom, column),
        edgePieces(CubeFaceFive, CubeFaceThree, column),
      )
    )
  }
}
