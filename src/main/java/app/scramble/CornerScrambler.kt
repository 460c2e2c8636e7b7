/*
 * Produces a scramble by passing the shared edge and corner index lists from PieceIndices to
 * findSolution. Validation runs an optional suffix check before ScrambleUtil.requireValid.
 */
package app.scramble

import app.puzzle.cube.coords.solver.findSolution
import app.cube.indices.PieceIndices
import app.puzzle.view.ScrambleUtil

class CornerScrambler : Scrambler {
    override fun generateScramble(): String =
        findSolution(PieceIndices.edgeIndices, PieceIndices.cornerIndices)

    override fun isValidScramble(scramble: String): Boolean {
        // Reading the property into a local lets the null check smart-cast it, and the call then
        // uses that same value.
        val check = ScrambleValidators.suffixCheck
        if (check != null) {
            // A non-null result from the check is returned at once and skips requireValid, while a
            // null result falls through to it.
            check(scramble)?.let { return it }
        }
        ScrambleUtil.requireValid(scramble)
        // The result is always true once requireValid returns.
        return true
    }

    override fun describe(): String = ScrambleUtil.describeScrambler(this)
}
