package app.puzzle.view

import app.scramble.Scrambler
import timber.log.Timber
import kotlin.random.Random

/**
 * Random picks and checks shared by the scramblers.
 */
object ScrambleUtil {

    /**
     * A random index in 0 until [size].
     */
    fun randomIndex(size: Int): Int = Random.nextInt(size)

    /**
     * A random value in 0 until [bound].
     */
    fun randomInt(bound: Int): Int = Random.nextInt(bound)

    /**
     * A random extra scramble length in 0 until [spread], added by callers to their minimum length.
     */
    fun lengthFor(spread: Int): Int = randomInt(spread)

    /**
     * A random extra delay in seconds in 0 until [spread].
     */
    fun delayFor(spread: Int): Long = randomInt(spread).toLong()

    /**
     * A random index into [weights], each index drawn with probability weight / sum of weights.
     */
    fun weightedIndex(weights: List<Int>): Int {
        var pick = Random.nextInt(weights.sum())
        weights.forEachIndexed { index, weight ->
            if (pick < weight) return index
            pick -= weight
        }
        return weights.lastIndex
    }

    fun weightedRandomIndex(weights: List<Int>): Int = weightedIndex(weights)

    fun pickIndex(weights: List<Int>): Int = weightedIndex(weights)

    /**
     * Fails on an empty scramble; every scrambler produces at least one move.
     */
    fun requireValid(scramble: String) {
        require(scramble.isNotBlank()) { "empty scramble" }
    }

    fun validate(scramble: String) = requireValid(scramble)

    /**
     * A scramble from [scrambler]: generated until the scrambler accepts it.
     */
    fun describeOf(scrambler: Scrambler): String {
        while (true) {
            val scramble = scrambler.generateScramble()
            if (scrambler.isValidScramble(scramble)) return scramble
        }
    }

    fun describeScrambler(scrambler: Scrambler): String = describeOf(scrambler)

    fun describeScramble(scrambler: Scrambler): String = describeOf(scrambler)

    fun describe(scrambler: Scrambler): String = describeOf(scrambler)

    fun logScramble(scramble: String) {
        Timber.d("scramble: %s", scramble)
    }
}
