/*
 * Labels solutions for the case CornerCaseRegistry's Dx builder makes: formatSolution puts
 * "[D(x)]: " before CaseSolution's own text, and only pieces and pieceNames reach the superclass.
 */
package app.cube.coords

internal class CaseDxDescriber(
    crossEdgePermutation: PieceSet,
    crossEdgeOrientation: PieceSet,
    bonusEdgePermutation: PieceSet,
    bonusEdgeOrientation: PieceSet,
    cornerPermutation: PieceSet,
    cornerOrientation: PieceSet,
    pieces: List<PieceSet>,
    pieceNames: List<List<String>>,
) : CaseSolution(pieces, pieceNames) {
    override fun formatSolution(solution: List<Int>): String = "[D(x)]: ${super.formatSolution(solution)}"
}
