/*
 * Generates a scramble by calling findSolution with the shared edge and corner indices plus two
 * empty lists.
 */
package app.scramble

import app.puzzle.cube.coords.solver.findSolution
import app.cube.indices.PieceIndices
import app.puzzle.view.ScrambleUtil

class MinLengthScrambler : Scrambler {
    override fun generateScramble(): String =
        findSolution(PieceIndices.edgeIndices, PieceIndices.cornerIndices, emptyList(), emptyList())

    /**
     * Validity is only a length check: any string of five or more characters passes, and
     * requireValid is never called.
     */
    override fun isValidScramble(scramble: String): Boolean = scramble.length >= 5

    override fun describe(): String = ScrambleUtil.describeScrambler(this)
}
