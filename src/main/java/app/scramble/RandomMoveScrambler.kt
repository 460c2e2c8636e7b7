/*
 * Base for scramblers that build a scramble from random moves grouped by axis, with subclasses
 * supplying the length and one move list per axis. The constructor maps each move to its axis
 * index. generateScramble draws an axis list, lets pickMove choose a move, appends a random
 * suffix, and then leaves out the axis just turned for the next draw. The history list is instance
 * state, cleared at the start of each scramble and filled by the base pickMove.
 */
package app.scramble

import app.puzzle.view.ScrambleUtil

abstract class RandomMoveScrambler(
    protected val length: Int,
    private val algorithms: List<List<String>>,
) : Scrambler {

    protected open val suffixes = listOf("", "'", "2")
    /**
     * If a move appears in several lists, the later axis index wins, because init overwrites
     * earlier entries.
     */
    private val axisByMove = hashMapOf<String, Int>()
    private val history = ArrayList<String>()

    init {
        algorithms.forEachIndexed { axis, moves ->
            moves.forEach { axisByMove[it] = axis }
        }
    }

    override fun generateScramble(): String {
        var currentAlgorithms = algorithms
        history.clear()
        val scramble = ArrayList<String>()

        for (moveIndex in 0 until length) {
            // On the first move currentAlgorithms is the full list, so every axis can be drawn.
            val algorithmIndex = ScrambleUtil.randomIndex(currentAlgorithms.size)
            val move = pickMove(moveIndex, currentAlgorithms[algorithmIndex])
            scramble.add(move + suffixes[ScrambleUtil.randomIndex(suffixes.size)])

            // The next move is drawn from every axis except the one just turned.
            val forbiddenAxis = axisByMove[move]
            // With three axes, a move from axis 0 leaves axes 1 and 2 for the next draw. A move
            // missing from axisByMove leaves every axis available.
            currentAlgorithms = algorithms.indices
                .filter { forbiddenAxis == null || it != forbiddenAxis }
                .map { algorithms[it] }
        }
        return scramble.joinToString(separator = " ")
    }

    protected open fun pickMove(moveIndex: Int, availableMoves: List<String>): String {
        // A single option needs no repeat check, but it is still recorded so that history stays
        // one entry per earlier move.
        if (availableMoves.size == 1) return availableMoves[ScrambleUtil.randomIndex(availableMoves.size)].also { history.add(it) }

        var move = availableMoves[ScrambleUtil.randomIndex(availableMoves.size)]
        // Since history holds one entry per earlier move, moveIndex equals history.size here, and
        // moveIndex - 3 is a valid index once three entries exist.
        if (history.size >= 3) {
            // Re-draw while the previous move plus this one would repeat the two moves before it.
            val twoBack = history[moveIndex - 3] + history[moveIndex - 2]
            val oneBack = history[moveIndex - 1]
            // With history A, B, A and a draw of B, twoBack "AB" equals "AB", so B is redrawn to
            // avoid A B A B.
            while (twoBack == oneBack + move) {
                move = availableMoves[ScrambleUtil.randomIndex(availableMoves.size)]
            }
        }
        history.add(move)
        return move
    }

    override fun describe(): String = ScrambleUtil.describeScrambler(this)
}
