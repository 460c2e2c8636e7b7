package app.cube.model2

import puzzle.cube.notation.Turn

/**
 * Turns of the CubeFaceOne layer; inverse negates count so the same cycles run backwards.
 */
class UFaceLayout(amount: Int) : FaceBase(Orientation(isCounterClockwise = true), amount) {
    override fun inverse(): Turn = UFaceLayout(-count)
    override fun getBaseColor(): CubeFace = CubeFace.CubeFaceOne
    /**
     * Corners cycle five, three, back, bottom2 around CubeFaceOne.
     */
    override fun getFaceCycles(): List<List<CornerPieceCoordinate>> = listOf(
        listOf(
            cornerPieces(CubeFace.CubeFaceOne, CubeFace.CubeFaceFive, CubeFace.CubeFaceThree),
            cornerPieces(CubeFace.CubeFaceOne, CubeFace.CubeFaceThree, CubeFace.Back),
            cornerPieces(CubeFace.CubeFaceOne, CubeFace.Back, CubeFace.Bottom2),
            cornerPieces(CubeFace.CubeFaceOne, CubeFace.Bottom2, CubeFace.CubeFaceFive),
        )
    )

    /**
     * Edges shared with three and five are chosen by row, those with back and bottom2 by column.
     */
    override fun getStickerCycles(row: Int, column: Int): List<List<EdgeCubeCoordinate>> = listOf(
        listOf(
            pieceSets(CubeFace.CubeFaceOne, CubeFace.CubeFaceThree, row),
            pieceSets(CubeFace.CubeFaceOne, CubeFace.Back, column),
            pieceSets(CubeFace.CubeFaceOne, CubeFace.Bottom2, column),
            pieceSets(CubeFace.CubeFaceOne, CubeFace.CubeFaceFive, row),
        )
    )
    override val priority: Int get() = 100
    override val name: String get() = "U"
}
