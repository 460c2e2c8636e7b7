/*
 * Builds a random sequence of (top,bottom) turn pairs by simulating the two layers as lists of
 * positions on a 12-step ring. generateScramble resets both lists and emits one opening pair. It
 * then emits a short run of pairs whose turn kind depends on the top layer's largest position, a
 * centre run drawn from weighted pools under residue-class rules, and one closing pair. After each
 * applied pair, dropOutOfRange moves the positions 0..5 to the other layer. The layer lists,
 * previous and sortedValues are instance state shared across calls, and describe resets it and
 * rerolls the length.
 */
package app.scramble

import app.util.describeOf
import app.util.randomInt
import app.util.requireValid
import app.util.weightedIndex

/**
 * Generates scrambles as slash-separated `(top,bottom)` turn pairs.
 */
class NotationScrambler : Scrambler {
    /**
     * Total pair count for the next scramble. It is set at construction and rerolled only by
     * describe, so consecutive generateScramble calls on one instance use the same length.
     */
    private var moveCount = randomInt(2) + 12

    /**
     * Weights for top turns: weightedIndex's result minus 5 maps these 12 entries onto turns -5..6
     * in order.
     */
    private val cornerPool = listOf(39, 46, 86, 55, 39, 99, 15, 42, 49, 27, 18, 21)
    /**
     * Weights for bottom turns, indexed the same way; the centre phase filters it so that its
     * entries stay aligned with the ascending candidate turns.
     */
    private val edgePool = listOf(40, 59, 95, 64, 46, 99, 10, 22, 30, 20, 15, 18)
    private var pairPool = listOf(15, 35)

    /**
     * Positions of the top layer's pieces on the 12-step ring; shift and dropOutOfRange rewrite
     * it, and generateScramble resets it.
     */
    private var top = listOf(0, 3, 6, 9)
    private var bottom = listOf(1, 4, 7, 10)

    /**
     * Text of the last applied pair; the centre phase compares against it to refuse an immediate
     * repeat.
     */
    private var previous = ""

    /**
     * Judges the current layer lists rather than the passed text. When both layers hold the same
     * count, each needs at least four positions or the indexing fails.
     */
    override fun isValidScramble(scramble: String): Boolean {
        val sortedTop = top.sorted()
        val sortedBottom = bottom.sorted()
        if (top.size == bottom.size) {
            // Gaps between the four sorted positions. Equal gaps mean evenly spaced pieces: the
            // reset layout 0,3,6,9 gives 3,3,3 and is rejected.
            val initialDiff = listOf(
                sortedTop[1] - sortedTop[0],
                sortedTop[2] - sortedTop[1],
                sortedTop[3] - sortedTop[2]
            )
            if (initialDiff.all { it == initialDiff[0] }) return false
            val initialDiff2 = listOf(
                sortedBottom[1] - sortedBottom[0],
                sortedBottom[2] - sortedBottom[1],
                sortedBottom[3] - sortedBottom[2]
            )
            if (initialDiff2.all { it == initialDiff2[0] }) return false
            // Identical gap patterns on both layers are also rejected before requireValid sees the
            // text.
            if (initialDiff2 == initialDiff) return false
        }
        requireValid(scramble)
        return true
    }

    /**
     * Resetting the layers here makes each scramble start from the same layout, whatever earlier
     * calls left behind.
     */
    override fun generateScramble(): String {
        top = listOf(0, 3, 6, 9)
        bottom = listOf(1, 4, 7, 10)
        val scramble = mutableListOf<String>()
        var firstTurns = pickTurn()
        // Kind 2 is redrawn, so the opening pair uses kind 0 or 1. Kind 0 pairs a multiple of 3 on
        // top with a bottom from -4,-1,2,5; kind 1 pairs -5,-2,1,4 on top with 0, 3 or -3 below.
        while (firstTurns == 2) {
            firstTurns = pickTurn()
        }
        val firstMoveList1 = when (firstTurns) {
            0 -> listOf(pickOffset(false), pickRange2())
            1 -> listOf(pickFromRange(), pickOffset(true))
            else -> listOf(pickRange2(), pickFromRange())
        }
        top = top.shift(firstMoveList1[0])
        bottom = bottom.shift(firstMoveList1[1])
        scramble.add("(${firstMoveList1[0]},${firstMoveList1[1]})")

        dropOutOfRange()

        // Seeds previous with the opening pair's text.
        previous = "${scramble.first()}"
        val mInit = randomInt(1) + 5
        val initialScramble = mutableListOf<String>()

        var initCount = 0
        while (initCount < mInit) {
            var turns = pickTurn()
            // Allowed kinds depend on the top layer's largest position modulo 3: residue 0 admits
            // kinds 0 and 1, and residue 1 admits kinds 0 and 2.
            while (
                when (top.maxOrNull()!! % 3) {
                    0 -> turns != 0 && turns != 1
                    1 -> turns != 0 && turns != 2
                    else -> true
                }
            ) {
                turns = pickTurn()
            }

            val (topTurn, bottomTurn) = when (turns) {
                0 -> listOf(pickOffset(false), pickOffset(true))
                1 -> listOf(pickFromRange(), pickFromRange())
                else -> listOf(pickRange2(), pickRange2())
            }
            // A (0,0) pair changes nothing, so it is discarded without being counted.
            if (turns == 0 && topTurn == 0 && bottomTurn == 0) continue
            if (previous == "$topTurn" + "$bottomTurn" + "") continue
            top = top.shift(topTurn)
            bottom = bottom.shift(bottomTurn)
            initCount++
            initialScramble.add("($topTurn,$bottomTurn)")
            previous = "$topTurn" + "," + "$bottomTurn" + ")"

            dropOutOfRange()
        }

        scramble.addAll(initialScramble)

        // The opening and closing pairs account for the 2, so the centre run fills the rest of
        // moveCount.
        val mCentre = moveCount - mInit - 2
        val centreScramble = mutableListOf<String>()
        // Residue class of the previous centre top turn. The initial -1 matches no class, because
        // top turns here lie in -5..6.
        var compensation = -1
        var centreCount = 0
        while (centreCount < mCentre) {
            var loopPreventer = 0
            while (true) {
                val topTurn = weightedIndex(cornerPool) - 5
                val shiftedTop = top.shift(topTurn)
                // Up to 11 draws in a row may be skipped for repeating the previous top turn's
                // residue class, after which that class is allowed again. The counter restarts for
                // every centre move.
                if (loopPreventer <= 10 && compensation == classify(this, topTurn)) {
                    loopPreventer++
                    continue
                }
                // A top turn that would put any piece on 5 or 11 is always redrawn.
                if (!hasNoForbidden(shiftedTop)) continue
                compensation = classify(this, topTurn)
                val group = classify(this, topTurn)
                // Collects the bottom turns already tried for this top turn, so each retry of the
                // do-while draws an untried one.
                sortedValues.clear()
                var bottomTurn: Int
                var shiftedBottom: List<Int>
                do {
                    val candidates = layerOffsets(group)

                    // Turns in the top turn's residue class are excluded, so while untried turns
                    // remain, a class 1 or 2 top gets a bottom of a different class; class 0
                    // excludes nothing. Both leftKey and the filtered weights run in ascending
                    // order over -5..6, so the weight at each position belongs to the turn at the
                    // same position.
                    val leftKey = (-5 until 7).filter { it !in candidates && it !in sortedValues }
                    val rightKey = if (leftKey.isNotEmpty()) {
                        leftKey[weightedIndex(edgePool.filterIndexed { index, _ -> index - 5 in leftKey })]
                            .also { p -> sortedValues.add(p) }
                    } else {
                        null
                    }
                    // Once every other turn has been tried, the bottom turn falls back to the top
                    // turn's own class.
                    bottomTurn = rightKey ?: layerOffsets(group).let { fallback ->
                        fallback[weightedIndex(edgePool.filterIndexed { index, _ -> index - 5 in fallback })]
                    }
                    shiftedBottom = bottom.shift(bottomTurn)
                } while ((topTurn == 0 && bottomTurn == 0) || !hasNoForbidden(shiftedBottom))
                // An exact repeat of the previous pair is neither applied nor counted. break still
                // leaves the inner loop, so the outer loop draws a fresh top turn.
                if (previous != "($topTurn," + "$bottomTurn" + ")") {
                    top = shiftedTop
                    bottom = shiftedBottom
                    centreScramble.add("($topTurn,$bottomTurn)")
                    dropOutOfRange()
                    centreCount++
                    previous = "($topTurn," + "$bottomTurn" + ")"
                }
                break
            }
        }

        scramble.addAll(centreScramble)

        var topTurn: Int
        var bottomTurn: Int
        do {
            // The closing pair may be anything except (0,0); forbidden positions are checked only
            // after it is applied.
            topTurn = weightedIndex(cornerPool) - 5
            bottomTurn = weightedIndex(edgePool) - 5
        } while (topTurn == 0 && bottomTurn == 0)
        top = top.shift(topTurn)
        bottom = bottom.shift(bottomTurn)
        val valid = (hasNoForbidden(top) && hasNoForbidden(bottom))
        scramble.add("($topTurn,$bottomTurn)")

        // Only when neither layer holds 5 or 11 after the closing pair is the layer swap applied
        // and a trailing " /" appended, e.g. "(1,0) / … / (3,-2) /".
        if (valid) {
            dropOutOfRange()
            return buildString {
                append(scramble.joinToString(" / ") { it } + "")
                append(" /")
            }
        }

        return scramble.joinToString(" / ") { it }
    }

    // Residue class of the turn modulo 3, or -1 outside -5..6.
    private fun classify(
        scr: NotationScrambler,
        turn: Int
    ) = when (turn) {
        0, 3, -3, 6 -> 0
        -5, -2, 1, 4 -> 1
        -4, -1, 2, 5 -> 2
        else -> -1
    }

    private fun pickTurn(): Int {
        val turnOptions = listOf(0, 1, 2)
        val rng = randomInt(3)
        return turnOptions[rng]
    }

    private fun pickRange2(): Int {
        val secondaryWeights = listOf(7, 6, 3, 3)
        val secondaryOptions = listOf(-4, -1, 2, 5)
        return secondaryOptions[weightedIndex(secondaryWeights)]
    }

    private val sortedValues = mutableListOf<Int>()
    /**
     * With dbl, the last option 6 and its weight are dropped, so the draw is only among 0, 3 and
     * -3.
     */
    private fun pickOffset(
        dbl: Boolean
    ): Int {
        val primaryWeights = listOf(28, 7, 13, 3)
        val baseOptions = listOf(0, 3, -3, 6)
        return when {
            dbl -> baseOptions.subList(0, baseOptions.size-1)[weightedIndex(primaryWeights.subList(0, primaryWeights.size-1))]
            else -> baseOptions[weightedIndex(primaryWeights)]
        }
    }

    private fun pickFromRange(): Int {
        val rangeWeights = listOf(6, 9, 3, 4)
        val groupOne = listOf(-5, -2, 1, 4)
        return groupOne[weightedIndex(rangeWeights)]
    }
    /**
     * Every position in 0..5 moves to the other layer while 6..11 stay put. For example, top
     * 0,3,6,9 and bottom 1,4,7,10 become top 6,9,1,4 and bottom 7,10,0,3, and the layer sizes can
     * change.
     */
    private fun dropOutOfRange() {
        val rangePartOfA = top.filter { it in 0..5 }
        val rangePartOfB = bottom.filter { it in 0..5 }
        val noRangePartOfA = top.filter { it !in 0..5 }
        val noRangePartOfB = bottom.filter { it !in 0..5 }
        top = noRangePartOfA + rangePartOfB
        bottom = noRangePartOfB + rangePartOfA
    }

    /**
     * Rotates positions around the 12-step ring, and the +12 keeps results in 0..11 for turns down
     * to -12. For example, 9 shifted by 5 gives 26 % 12 = 2, and 1 shifted by -5 gives 8.
     */
    private fun List<Int>.shift(
        w: Int
    ) = this.map { ((it + 12) + w) % 12 }

    /**
     * Positions 5 and 11 are forbidden; an empty layer passes.
     */
    private fun hasNoForbidden(sequence: List<Int>): Boolean {
        if (sequence.isEmpty()) return true
        val forbidden = setOf(5, 11)
        for (i in sequence) if (i in forbidden) return false
        return true
    }

    // Turns of the given residue class modulo 3; none for class 0.
    private fun layerOffsets(group: Int): List<Int> =
        listOf(listOf(), listOf(-5, -2, 1, 4), listOf(-4, -1, 2, 5))[group]

    /**
     * Resets previous, both layers and moveCount, so the next scramble starts fresh and may have a
     * different length.
     */
    override fun describe(): String {
        previous = ""
        moveCount = randomInt(2) + 12
        top = listOf(0, 3, 6, 9)
        bottom = listOf(1, 4, 7, 10)
        return describeOf(this)
    }

}
