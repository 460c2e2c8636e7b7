/*
 * Formats solutions as "[R(x)]: z " plus MoveNotation.format with "FDRBUL"; of its constructor
 * arguments, only pieces and pieceNames are passed to CaseSolution.
 */
package app.cube.coords

internal class RxCaseDescriber(
    crossEdgePermutation: PieceSet,
    crossEdgeOrientation: PieceSet,
    bonusEdgePermutation: PieceSet,
    bonusEdgeOrientation: PieceSet,
    cornerPermutation: PieceSet,
    cornerOrientation: PieceSet,
    pieces: List<PieceSet>,
    pieceNames: List<List<String>>,
) : CaseSolution(pieces, pieceNames) {
    override fun formatSolution(solution: List<Int>): String = "[R(x)]: z ${MoveNotation.format(solution, "FDRBUL")}"
}
