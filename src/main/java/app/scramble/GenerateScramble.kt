package app.scramble

/**
 * A new random scramble from the given scrambler.
 */
fun generateScramble(scrambler: Scrambler): String = scrambler.generateScramble()
