/*
 * Generates random Beltadex scrambles and decides whether a scramble leaves the puzzle mixed
 * enough to accept. Each instance fixes a random set of lowercase tip moves and a weighted random
 * number of uppercase face moves when it is built, so every scramble from one instance has the
 * same length and tip letters. generateScramble writes the face moves first and the tip moves
 * last. isValidScramble applies a scramble to a BeltadexModel, copies each surface's stickers into
 * its own nine-slot ColorState, and rejects the scramble if any face shows groups of matching
 * colors.
 */
package app.scramble

import app.cube.base.ThemeColor
import app.flow.bitwiseOrAll
import app.model.layout.Center2
import app.model.layout.Surface.DownSurface
import app.model.layout.Surface.LeftSurface
import app.model.layout.BeltadexModel
import app.model.layout.Surface.RightSurface
import app.model.layout.Surface.UpSurface
import app.puzzle.algorithm.AlgorithmParser
import app.puzzle.view.ScrambleUtil

/**
 * Beltadex scrambler implementation.
 */
class BeltadexScrambler : Scrambler {

    private val lowerTipMoves = listOf("l", "r", "b", "u")
    private val upperTipMoves = listOf("L", "R", "B", "U")
    private val suffixes = listOf("" , "'")

    /**
     * A uniform draw from 0 to 3 picks one, two, three or all four tips, so each size is equally
     * likely. A single tip is then chosen from four, a pair from six and a triple from four.
     * Letters keep the order l, r, b, u. A given single tip therefore has odds 1/4 × 1/4 = 1/16,
     * while a given pair has 1/4 × 1/6 = 1/24.
     */
    private val tipMoves = when (ScrambleUtil.randomIndex(lowerTipMoves.size)) {
        0 -> listOf(lowerTipMoves[ScrambleUtil.randomIndex(lowerTipMoves.size)])
        1 -> listOf(
            listOf(0, 1), listOf(0, 2), listOf(0, 3),
            listOf(1, 2), listOf(1, 3), listOf(2, 3)
        ).let { pairs -> pairs[ScrambleUtil.randomIndex(pairs.size)].map { lowerTipMoves[it] } }
        2 -> listOf(
            listOf(0, 1, 2), listOf(0, 1, 3),
            listOf(0, 2, 3), listOf(1, 2, 3)
        ).let { triples -> triples[ScrambleUtil.randomIndex(triples.size)].map { lowerTipMoves[it] } }
        else -> lowerTipMoves
    }

    // Number of face moves, picked by weights that depend on the number of tip moves
    private val tipCount = when (tipMoves.size) {
        // If the returned index stays inside its weight list, one tip gives 8 or 9 face moves, two
        // or three tips give 7 to 9, and four tips give 6 to 9.
        1 -> ScrambleUtil.weightedRandomIndex(listOf(3, 7)) + 8
        2 -> ScrambleUtil.weightedRandomIndex(listOf(2, 5, 3)) + 7
        3 -> ScrambleUtil.weightedRandomIndex(listOf(3, 5, 2)) + 7
        else -> ScrambleUtil.weightedRandomIndex(listOf(2, 3, 3, 2)) + 6
    }

    /**
     * This is the total length of the scramble and the size of the array in generateScramble.
     */
    private val moveCount =  tipMoves.size + tipCount

    /**
     * Returns false at the first rule that matches, and true only if every face passes every
     * check.
     */
    override fun isValidScramble(scramble: String): Boolean {

        val model = BeltadexModel(false)
        model.applyAll(AlgorithmParser.parse(6, scramble))

        val upState = ColorState()
        val leftState = ColorState()
        val rightState = ColorState()
        val downState = ColorState()

        // Each center's index is treated as 0 to 2 and becomes slot 2, 5 or 7. Down uses the order
        // 2, 7, 5, so index 1 lands in slot 5 on Up but in slot 7 on Down. A coordinate that is
        // not a Center2 makes the cast throw.
        for (center in model.centers) {
            val index = (center.coordinate as Center2).index
            center.colors.entries.forEach {
                when (it.key) {
                    DownSurface -> { downState.placeColor(index, it.value, true) }
                    UpSurface -> { upState.placeColor(index, it.value, false) }
                    LeftSurface -> { leftState.placeColor(index, it.value, false) }
                    RightSurface -> { rightState.placeColor(index, it.value, false) }
                }
            }
        }

        // Each edge is identified by the bit mask of its two surfaces, and each edge fills one of
        // slots 1, 3 or 6 on both of those surfaces. A mask that matches none of the six pairs is
        // skipped. A missing color makes the !! throw.
        for (edge in model.edges) {
            when (edge.mask()) {
                bitwiseOrAll(UpSurface, LeftSurface) -> {
                    upState.setColor(1, edge.colors[UpSurface]!!)
                    leftState.setColor(3, edge.colors[LeftSurface]!!)
                }
                bitwiseOrAll(UpSurface, RightSurface) -> {
                    upState.setColor(3, edge.colors[UpSurface]!!)
                    rightState.setColor(1, edge.colors[RightSurface]!!)
                }
                bitwiseOrAll(UpSurface, DownSurface) -> {
                    upState.setColor(6, edge.colors[UpSurface]!!)
                    downState.setColor(3, edge.colors[DownSurface]!!)
                }
                bitwiseOrAll(LeftSurface, DownSurface) -> {
                    leftState.setColor(6, edge.colors[LeftSurface]!!)
                    downState.setColor(1, edge.colors[DownSurface]!!)
                }
                bitwiseOrAll(RightSurface, DownSurface) -> {
                    rightState.setColor(6, edge.colors[RightSurface]!!)
                    downState.setColor(6, edge.colors[DownSurface]!!)
                }
                bitwiseOrAll(LeftSurface, RightSurface) -> {
                    leftState.setColor(1, edge.colors[LeftSurface]!!)
                    rightState.setColor(3, edge.colors[RightSurface]!!)
                }
            }
        }

        // A corner is identified by the one surface it lacks, and the first branch that fits wins.
        // Corners fill slots 0, 4 and 8.
        for (corner in model.corners) {
            val colors = corner.colors
            when {
                !colors.containsKey(RightSurface) -> {
                    leftState.setColor(8, colors[LeftSurface]!!)
                    upState.setColor(4, colors[UpSurface]!!)
                    downState.setColor(0, colors[DownSurface]!!)
                }
                !colors.containsKey(LeftSurface) -> {
                    rightState.setColor(4, colors[RightSurface]!!)
                    upState.setColor(8, colors[UpSurface]!!)
                    downState.setColor(8, colors[DownSurface]!!)
                }
                !colors.containsKey(UpSurface) -> {
                    rightState.setColor(8, colors[RightSurface]!!)
                    leftState.setColor(4, colors[LeftSurface]!!)
                    downState.setColor(4, colors[DownSurface]!!)
                }
                !colors.containsKey(DownSurface) -> {
                    rightState.setColor(0, colors[RightSurface]!!)
                    leftState.setColor(0, colors[LeftSurface]!!)
                    upState.setColor(0, colors[UpSurface]!!)
                }
            }
        }

        // Only 1 color on positions 2, 5 and 7 of a face
        if (upState.countColorsOnLeftFace() == 1 || leftState.countColorsOnLeftFace() == 1 ||
            rightState.countColorsOnLeftFace() == 1 || downState.countColorsOnLeftFace() == 1
        ) {
            // distinct() counts null as a color, so three unset slots also count as one color and
            // cause a rejection.
            return false
        }

        // Only 1 color on positions 1, 3 and 6 of a face
        if (upState.countColorsOnTopFace() == 1 || leftState.countColorsOnTopFace() == 1 ||
            rightState.countColorsOnTopFace() == 1 || downState.countColorsOnTopFace() == 1
        ) {
            return false
        }

        // Matching edge
        if (upState.countSplitEdges() > 0 || leftState.countSplitEdges() > 0 ||
            rightState.countSplitEdges() > 0 || downState.countSplitEdges() > 0
        ) {
            // Each group covers five slots. A single group of one color on any face rejects the
            // scramble.
            return false
        }

        // Matching side
        if (upState.countSplitSides() + leftState.countSplitSides() +
            rightState.countSplitSides() + downState.countSplitSides() > 1
        ) {
            // Matching four-slot sides are summed across all faces. One match passes, but two
            // anywhere fail, for example one on Up and one on Down.
            return false
        }

        // At most one matching triangle per face and fewer than 3 in total
        var trianglesCount = upState.countSplitTriangles()
        if (trianglesCount > 1) return false
        if (trianglesCount >= 3) return false

        // The running total caps triangles at two overall and one per face. If Up, Left and Right
        // each have one, the total reaches 3 and the check fails.
        val leftTriangles = leftState.countSplitTriangles()
        if (leftTriangles > 1) return false
        trianglesCount += leftTriangles
        if (trianglesCount >= 3) return false

        val rightTriangles = rightState.countSplitTriangles()
        if (rightTriangles > 1) return false
        trianglesCount += rightTriangles
        if (trianglesCount >= 3) return false

        val downTriangles = downState.countSplitTriangles()
        if (downTriangles > 1) return false
        trianglesCount += downTriangles
        if (trianglesCount >= 3) return false

        // Only accepted scrambles are logged.
        ScrambleUtil.logScramble(scramble)
        return true
    }

    override fun generateScramble(): String {

        // Every slot is overwritten. Face moves fill indices 0 until tipCount, and tip moves fill
        // the rest.
        val scramble = Array(moveCount) { "" }

        // Tip moves at the end
        repeat(tipMoves.size) {
            // This fills from the end while keeping the tipMoves order. With tips [l, b] and
            // moveCount 10, index 9 gets b and index 8 gets l, each with a random suffix.
            scramble[moveCount - it - 1] = tipMoves[tipMoves.size - it - 1] +
                    suffixes[ScrambleUtil.randomIndex(suffixes.size)]
        }

        // Face moves, never the same face twice in a row
        var lastIndex = -1
        for (i in 0 until tipCount) {
            var index: Int
            // The draw repeats until it differs from the previous letter. The first move has
            // lastIndex -1, so any letter is allowed there. Suffixes are drawn separately, so a
            // pair like "U U'" cannot occur.
            do {
                index = ScrambleUtil.randomIndex(upperTipMoves.size)
            } while (index == lastIndex)
            lastIndex = index

            scramble[i] = upperTipMoves[index] +
                    suffixes[ScrambleUtil.randomIndex(suffixes.size)]
        }

        // Moves are joined with single spaces and no trailing separator.
        return scramble.asList()
            .joinToString(separator = " ", transform = IdentityTransform)
    }

    /**
     * Building the description is left to ScrambleUtil, which receives this instance.
     */
    override fun describe() = ScrambleUtil.describeScramble(this)

    class ColorState {
        // Slots start as null. Centers go to 2, 5 and 7, edges to 1, 3 and 6, and corners to 0, 4
        // and 8.
        val colors = arrayOfNulls<ThemeColor>(9)

        fun setColor(index: Int, color: ThemeColor) {
            colors[index] = color
        }

        // Index must be 0 to 2, or the list lookup throws.
        fun placeColor(index: Int, color: ThemeColor, swapEdges: Boolean) {
            if (swapEdges) {
                colors[listOf(2, 7, 5)[index]] = color
            } else colors[listOf(2, 5, 7)[index]] = color
        }

        // For each four-slot group (0,1,2,3), (1,4,5,6) and (3,6,7,8), three position triples
        // inside the group are tested. Every triple whose slots share one color counts. A group
        // whose four slots all match counts 3, which fails the one-per-face rule.
        fun countSplitTriangles(): Int {
            var count = 0
            for (triangleArray in listOf(listOf(0, 1, 2), listOf(1, 2, 3), listOf(0, 2, 3))) {
                for (trianglePoints in listOf(listOf(0, 1, 2, 3), listOf(1, 4, 5, 6), listOf(3, 6, 7, 8))) {
                    if (triangleArray.map { colors[trianglePoints[it]] }.distinct().size == 1) {
                        count++
                    }
                }
            }
            return count
        }

        fun countColorsOnLeftFace(): Int {
            return listOf(2, 5, 7).map { colors[it] }.distinct().size
        }

        fun countColorsOnTopFace(): Int {
            return listOf(1, 3, 6).map { colors[it] }.distinct().size
        }

        // Unset slots also compare equal here, because null is a distinct value.
        fun countSplitEdges(): Int {
            var count = 0
            for (edge in listOf(
                listOf(4, 5, 6, 7, 8), listOf(0, 1, 2, 4, 5), listOf(0, 2, 3, 7, 8)
            )) {
                if (edge.map { colors[it] }.distinct().size == 1) {
                    count++
                }
            }
            return count
        }

        fun countSplitSides(): Int {
            var count = 0
            for (side in listOf(
                listOf(4, 5, 6, 7), listOf(5, 6, 7, 8), listOf(0, 1, 2, 4),
                listOf(1, 2, 4, 5), listOf(0, 2, 3, 7), listOf(2, 3, 7, 8)
            )) {
                if (side.map { colors[it] }.distinct().size == 1) {
                    count++
                }
            }
            return count
        }

        override fun toString(): String {
            // Unset slots print as null.
            return "colors:  ${colors.map { it?.colorId }}"
        }
    }
}
