package app.cube.coords

internal class BxCaseDescriber(
    crossEdgePermutation: PieceSet,
    crossEdgeOrientation: PieceSet,
    bonusEdgePermutation: PieceSet,
    bonusEdgeOrientation: PieceSet,
    cornerPermutation: PieceSet,
    cornerOrientation: PieceSet,
    pieces: List<PieceSet>,
    pieceNames: List<List<String>>,
) : CaseSolution(pieces, pieceNames) {
    /**
     * Shares both the x prefix and the URBDLF letter order with EdgeCaseB.
     */
    override fun formatSolution(solution: List<Int>): String = "[B(x)]: x ${MoveNotation.format(solution, "URBDLF")}"
}
