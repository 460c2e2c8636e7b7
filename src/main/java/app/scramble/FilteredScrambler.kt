package app.scramble

import app.cube.coords.findSolution
import app.cube.indices.PieceIndices
import app.puzzle.view.ScrambleUtil.describeOf
import app.puzzle.view.ScrambleUtil.requireValid

class FilteredScrambler : Scrambler {
    override fun isValidScramble(scramble: String): Boolean {
        ScrambleValidators.prefixCheck?.invoke(scramble)?.let { return it }
        requireValid(scramble)
        return true
    }

    override fun generateScramble(): String =
        findSolution(
            PieceIndices.edgeIndices,
            PieceIndices.cornerIndices,
            emptyList(),
            PieceIndices.cornerIndices
        )

    override fun describe(): String = describeOf(this)
}
