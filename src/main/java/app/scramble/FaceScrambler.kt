/*
 * Generates a scramble by passing fixed edge indices 0–3 and 8–11 and corner indices 0–7 to
 * findSolution. Validity rests on ScrambleUtil.requireValid.
 */
package app.scramble

import app.puzzle.cube.coords.solver.findSolution
import app.puzzle.view.ScrambleUtil

class FaceScrambler : Scrambler {
    override fun generateScramble(): String =
        findSolution(
            listOf(0, 1, 2, 3, 8, 9, 10, 11),
            listOfNotNull(0, 1, 2, 3, 4, 5, 6, 7),
        )

    override fun isValidScramble(scramble: String): Boolean {
        ScrambleUtil.requireValid(scramble)
        return true
    }

    override fun describe(): String = ScrambleUtil.describeScrambler(this)
}
