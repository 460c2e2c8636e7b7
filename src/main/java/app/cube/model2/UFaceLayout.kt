/*
 * Defines the U turn: a turn about the Y axis on CubeFaceOne by a signed count, with notation U
 * and type id 100.
 */
package app.cube.model2

import puzzle.cube.notation.Turn

class UFaceLayout(amount: Int) : FaceBase(CubeAxis.Y(true), amount) {
    /**
     * Undoes the turn by building it again with the count negated.
     */
    override fun inverse(): Turn = UFaceLayout(-count)
    override fun axisPlane(): CubeFace = CubeFace.CubeFaceOne
    /**
     * Moves the four corners of CubeFaceOne as one four-piece cycle.
     */
    override fun cycles(): List<List<CornerPieceCoordinate>> = listOf(
        listOf(
            cornerPiece(CubeFace.CubeFaceOne, CubeFace.CubeFaceFive, CubeFace.CubeFaceThree),
            cornerPiece(CubeFace.CubeFaceOne, CubeFace.CubeFaceThree, CubeFace.Back),
            cornerPiece(CubeFace.CubeFaceOne, CubeFace.Back, CubeFace.Bottom2),
            cornerPiece(CubeFace.CubeFaceOne, CubeFace.Bottom2, CubeFace.CubeFaceFive),
        )
    )

    /**
     * Edges toward CubeFaceThree and CubeFaceFive take the row argument, and those toward Back and
     * Bottom2 take the column.
     */
    override fun faces(row: Int, column: Int): List<List<EdgeCubeCoordinate>> = listOf(
        listOf(
            edgePieces(CubeFace.CubeFaceOne, CubeFace.CubeFaceThree, row),
            edgePieces(CubeFace.CubeFaceOne, CubeFace.Back, column),
            edgePieces(CubeFace.CubeFaceOne, CubeFace.Bottom2, column),
            edgePieces(CubeFace.CubeFaceOne, CubeFace.CubeFaceFive, row),
        )
    )
    override fun typeId(): Int = 100
    override fun notation(): String = "U"
}
