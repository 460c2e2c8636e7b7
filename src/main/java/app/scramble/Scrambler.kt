package app.scramble

/**
 * Interface for generating and validating scrambles for puzzles.
 */
interface Scrambler {

    /**
     * Returns `true` if the given [scramble] is a valid scramble.
     */
    fun isValidScramble(scramble: String): Boolean

    /**
     * Returns a random scramble.
     */
    fun generateScramble(): String

    /**
     * Returns the scrambler description.
     */
    fun describe(): String
}
