/*
 * Builds scrambles as space-separated signed turn tokens and validates text by simulating it on a
 * ClockBoard. generateScramble emits nine randomSign tokens, an empty token and five more,
 * followed by extras chosen through a random entry of groups. isValidScramble parses the text,
 * applies it and requires four distinct values in each of four position sets spread across two
 * faces.
 */
package app.scramble

import app.puzzle.algorithm.AlgorithmParser
import app.clock.algorithm.ClockBoard
import app.util.describeOf
import app.util.randomInt
import kotlin.math.abs

class SquareScrambler : Scrambler {
    /**
     * Every label is empty, so each token is just an amount and a sign, and the empty separator
     * token leaves a double space in the joined text.
     */
    private val prefixes = listOf("", "", "", "", "", "", "", "", "")
    private val suffixes = listOf("", "", "", "", "")
    private val extras = listOf("", "", "", "")

    /**
     * Sixteen index combinations. -1 matches no extras entry, so choosing that entry adds nothing.
     */
    private val groups = listOf(
        listOf(-1),
        listOf(0), listOf(1), listOf(2), listOf(3),
        listOf(0, 1), listOf(0, 2), listOf(0, 3), listOf(1, 2), listOf(1, 3), listOf(2, 3),
        listOf(0, 1, 2), listOf(0, 1, 3), listOf(0, 2, 3), listOf(1, 2, 3),
        listOf(0, 1, 2, 3)
    )

    override fun isValidScramble(scramble: String): Boolean {
        val parsed = AlgorithmParser.parse(10, scramble)

        val clockSim = ClockBoard()
        clockSim.applyAll(parsed)
        val clockFaces = clockSim.faces()
        // Positions 0,2,6,8 and 1,3,5,7 are read from each face's degrees, so each of the two
        // faces needs at least nine entries.
        val topPips = listOf(clockFaces[0].degrees[0], clockFaces[0].degrees[2], clockFaces[0].degrees[6], clockFaces[0].degrees[8]).toSet()
        val bottomPips = listOf(clockFaces[1].degrees[0], clockFaces[1].degrees[2], clockFaces[1].degrees[6], clockFaces[1].degrees[8]).toSet()
        val aPips = listOf(clockFaces[0].degrees[1], clockFaces[0].degrees[3], clockFaces[0].degrees[5], clockFaces[0].degrees[7]).toSet()
        val bPips = listOf(clockFaces[1].degrees[1], clockFaces[1].degrees[3], clockFaces[1].degrees[5], clockFaces[1].degrees[7]).toSet()

        val topSolved = topPips.size == 4
        val bottomSolved = bottomPips.size == 4
        val aSolved = aPips.size == 4
        val bSolved = bPips.size == 4

        // Each set must hold four distinct values; a repeated value in any set on either face
        // rejects the scramble.
        return topSolved && bottomSolved && aSolved && bSolved
    }

    override fun generateScramble(): String {
        val selectedGroup: List<Int> = groups[randomInt(groups.size)]
        val selectedExtras = mutableListOf<String>()
        selectedGroup.forEach { index ->
            extras.getOrNull(index)?.let { selectedExtras.add(it) }
        }
        val parts = mutableListOf<String>()
        for (i in prefixes.indices) parts.add("${prefixes[i]}${randomSign()}")
        parts.add("")
        for (i in suffixes.indices) parts.add("${suffixes[i]}${randomSign()}")
        parts.addAll(selectedExtras)
        return parts.joinToString(" ") { it }
    }

    override fun describe(): String = describeOf(this)

    private fun randomSign(): String {
        // The turn is written as its magnitude followed by its sign, e.g. -3 gives "3-" and 0
        // gives "0+".
        val turns = randomInt(12) - 5
        return if (turns >= 0) "$turns+" else "${abs(turns)}-"
    }
}
