/*
 * Scrambler whose scrambles come from findSolution over fixed index lists; validation runs
 * requireValid and then accepts.
 */
package app.scramble

import app.puzzle.cube.coords.findSolution
import app.util.describeOf
import app.util.requireValid

class FixedScrambler : Scrambler {
    override fun isValidScramble(scramble: String): Boolean {
        requireValid(scramble)
        return true
    }

    /**
     * The arguments never change, so any variation between calls comes from findSolution itself.
     */
    override fun generateScramble(): String = findSolution(listOf(0, 1, 2, 3, 5, 7), listOf(0, 1, 2, 3))

    override fun describe(): String = describeOf(this)
}
