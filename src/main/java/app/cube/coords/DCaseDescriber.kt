/*
 * Prefixes "[D]: " to CaseSolution's formatting; only pieces and pieceNames reach the superclass.
 */
package app.cube.coords

internal class DCaseDescriber(
    edgePermutation: PieceSet,
    edgeOrientation: PieceSet,
    pieces: List<PieceSet>,
    pieceNames: List<List<String>>,
) : CaseSolution(pieces, pieceNames) {
    override fun formatSolution(solution: List<Int>): String = "[D]: ${super.formatSolution(solution)}"
}
