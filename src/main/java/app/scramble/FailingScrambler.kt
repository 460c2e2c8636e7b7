/*
 * Returns a fixed message string in place of a generated scramble. Validity and description still
 * go through ScrambleUtil, as in the other scramblers.
 */
package app.scramble

import app.puzzle.view.ScrambleUtil

class FailingScrambler : Scrambler {
    override fun generateScramble(): String = "Generate scrambler failed!"

    override fun isValidScramble(scramble: String): Boolean {
        ScrambleUtil.requireValid(scramble)
        return true
    }

    override fun describe(): String = ScrambleUtil.describeScrambler(this)
}
