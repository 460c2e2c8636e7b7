/*
 * Formats like FCaseDescriber, with the same "x' " and "DRFULB", but labelled "[F(x)]"; of its
 * constructor arguments only pieces and pieceNames reach CaseSolution.
 */
package app.cube.coords

internal class FxCaseDescriber(
    crossEdgePermutation: PieceSet,
    crossEdgeOrientation: PieceSet,
    bonusEdgePermutation: PieceSet,
    bonusEdgeOrientation: PieceSet,
    cornerPermutation: PieceSet,
    cornerOrientation: PieceSet,
    pieces: List<PieceSet>,
    pieceNames: List<List<String>>,
) : CaseSolution(pieces, pieceNames) {
    override fun formatSolution(solution: List<Int>): String = "[F(x)]: x' ${MoveNotation.format(solution, "DRFULB")}"
}
