/*
 * Builds a scramble text of seven lines. Each line holds ten alternating R and D moves, each with
 * a random ++ or -- suffix, and then a random U or U' token. Tokens are separated by spaces and
 * lines by newlines.
 */
package app.scramble

import app.puzzle.view.ScrambleUtil

class ScrambleGenerator : Scrambler {

    private val moveNames = listOf(RIGHT_MOVE, DOWN_MOVE)

    override fun describe(): String = ScrambleUtil.describe(this)

    override fun generateScramble(): String {
        val scramble = List(SCRAMBLE_COUNT) { mutableListOf<String>() }
        for (i in 0 until SCRAMBLE_COUNT) {
            for (j in 0 until OPERATION_COUNT) {
                // j % 2 gives R on even j and D on odd j, so each line runs R, D, R and so on,
                // ending on D.
                val moveName = moveNames[j % moveNames.size]
                val amount = if (ScrambleUtil.randomInt(2) == 0) "++" else "--"
                scramble[i].add(moveName + amount)
            }
            // "U " has two characters like "U'", so a line can end as "D-- U " with a trailing
            // space.
            val finalMove = if (ScrambleUtil.randomInt(2) == 0) "U " else "U'"
            scramble[i].add(finalMove)
        }
        return scramble.map { alg -> alg.joinToString(" ", transform = ScrambleFormatter.ALGORITHM_FORMATTER) }
            .joinToString("\n", transform = ScrambleFormatter.MOVE_FORMATTER)
    }

    override fun isValidScramble(scramble: String): Boolean {
        // Any exception from validate propagates; otherwise the answer is true.
        ScrambleUtil.validate(scramble)
        return true
    }

    /**
     * Both formatters return their text unchanged.
     */
    object ScrambleFormatter {

        val ALGORITHM_FORMATTER = { alg: CharSequence -> alg }
        val MOVE_FORMATTER = { it: CharSequence -> it }
    }

    companion object {
        private const val SCRAMBLE_COUNT = 7
        private const val OPERATION_COUNT = 10
        private const val RIGHT_MOVE = "R"
        private const val DOWN_MOVE = "D"
    }
}
