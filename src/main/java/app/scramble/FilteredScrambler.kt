/*
 * Scrambler that builds scrambles with findSolution over the PieceIndices lists and validates them
 * with an optional prefix check before requireValid.
 */
package app.scramble

import app.puzzle.cube.coords.findSolution
import app.cube.indices.PieceIndices
import app.util.describeOf
import app.util.requireValid

class FilteredScrambler : Scrambler {
    override fun isValidScramble(scramble: String): Boolean {
        // A non-null verdict from the prefix check is returned directly, and requireValid is
        // skipped.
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
