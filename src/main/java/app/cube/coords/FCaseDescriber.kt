/*
 * Formats solutions as "[F]: x' " plus MoveNotation.format with "DRFULB", without CaseSolution's
 * own formatting.
 */
package app.cube.coords

internal class FCaseDescriber(
    edgePermutation: PieceSet,
    edgeOrientation: PieceSet,
    pieces: List<PieceSet>,
    pieceNames: List<List<String>>,
) : CaseSolution(pieces, pieceNames) {
    override fun formatSolution(solution: List<Int>): String = "[F]: x' ${MoveNotation.format(solution, "DRFULB")}"
}
