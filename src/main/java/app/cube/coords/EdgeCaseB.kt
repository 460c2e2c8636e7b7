/*
 * Formats solutions as "[B]: x " followed by MoveNotation.format with face string "URBDLF",
 * without using CaseSolution's formatting.
 */
package app.cube.coords

class EdgeCaseB internal constructor(
    edgePermutation: PieceSet,
    edgeOrientation: PieceSet,
    pieces: List<PieceSet>,
    pieceNames: List<List<String>>,
) : CaseSolution(pieces, pieceNames) {
    override fun formatSolution(solution: List<Int>): String = "[B]: x ${MoveNotation.format(solution, "URBDLF")}"
}
