/*
 * Decides whether a random scramble of R, L, U and B moves is accepted. isValidScramble applies
 * the scramble to a fresh CubeModel and reads each piece's colours into six five-slot face arrays.
 * Slots 0 to 3 take corner stickers, chosen by the set of faces a corner touches, and slot 4 takes
 * the center. A scramble passes only when every face array holds at least four distinct values,
 * and each passing scramble is logged.
 */
package app.scramble

import app.puzzle.cube.bitwiseOrAll
import app.puzzle.algorithm.AlgorithmParser
import app.cube.base.ThemeColor
import app.cube.moves.CubeModel
import app.cube.moves.SkewbFace
import app.puzzle.view.ScrambleUtil

/**
 * The scramble length is ScrambleUtil.lengthFor(3) plus nine, and each of the four move letters
 * sits in a group of its own.
 */
class BeltadexScrambleCheck : RandomMoveScrambler(ScrambleUtil.lengthFor(3) + 9, listOf(
    listOf("R"), listOf("L"),
    listOf("U"), listOf("B")
)) {
    /**
     * The suffixes getter returns this list, so each generated move is either plain or primed.
     */
    val moveSuffixes = listOf("", "'")

    override val suffixes: List<String> get() {
        return moveSuffixes
    }

    override fun isValidScramble(scramble: String): Boolean {
        val algorithm = AlgorithmParser.parse(9, scramble)

        val model = CubeModel()
        model.applyAll(algorithm)

        // A slot that no piece fills stays null, and the final groupBy counts null as one more
        // distinct value. Example: a face reading W, W, R, G, B has four distinct values and
        // passes, while W, W, R, R, G has three and rejects the whole scramble.
        val up = arrayOfNulls<ThemeColor>(5)
        val down = arrayOfNulls<ThemeColor>(5)
        val left = arrayOfNulls<ThemeColor>(5)
        val leftBack = arrayOfNulls<ThemeColor>(5)
        val right = arrayOfNulls<ThemeColor>(5)
        val rightBack = arrayOfNulls<ThemeColor>(5)

        val upK = SkewbFace.SkewbFaceUp
        val leftBackK = SkewbFace.SkewbFaceLeftBack
        val rightBackK = SkewbFace.SkewbFaceRightBack
        val rightK = SkewbFace.SkewbFaceRight
        val leftK = SkewbFace.SkewbFaceLeft
        val downK = SkewbFace.SkewbFaceDown

        // A corner is matched by the exact OR of its three face keys, so its colours land in slots
        // by position. A mask that matches no branch is skipped, and !! throws if a matched corner
        // has no colour for one of its faces.
        for (corner in model.corners) {
            val mask = corner.mask()
            when {
                mask == bitwiseOrAll(upK, leftBackK, rightBackK) -> {
                    up[0] = corner.colors[upK]!!
                    leftBack[0] = corner.colors[leftBackK]!!
                    rightBack[1] = corner.colors[rightBackK]!!
                }

                mask == bitwiseOrAll(upK, rightK, rightBackK) -> {
                    up[1] = corner.colors[upK]!!
                    right[1] = corner.colors[rightK]!!
                    rightBack[0] = corner.colors[rightBackK]!!
                }

                mask == bitwiseOrAll(upK, leftK, rightK) -> {
                    up[3] = corner.colors[upK]!!
                    right[0] = corner.colors[rightK]!!
                    left[1] = corner.colors[leftK]!!
                }

                mask == bitwiseOrAll(upK, leftK, leftBackK) -> {
                    up[2] = corner.colors[upK]!!
                    left[0] = corner.colors[leftK]!!
                    leftBack[1] = corner.colors[leftBackK]!!
                }

                mask == bitwiseOrAll(downK, leftK, leftBackK) -> {
                    down[0] = corner.colors[downK]!!
                    left[2] = corner.colors[leftK]!!
                    leftBack[3] = corner.colors[leftBackK]!!
                }

                mask == bitwiseOrAll(downK, leftK, rightK) -> {
                    down[1] = corner.colors[downK]!!
                    left[3] = corner.colors[leftK]!!
                    right[2] = corner.colors[rightK]!!
                }

                mask == bitwiseOrAll(downK, rightK, rightBackK) -> {
                    down[3] = corner.colors[downK]!!
                    right[3] = corner.colors[rightK]!!
                    rightBack[2] = corner.colors[rightBackK]!!
                }

                mask == bitwiseOrAll(downK, leftBackK, rightBackK) -> {
                    down[2] = corner.colors[downK]!!
                    leftBack[2] = corner.colors[leftBackK]!!
                    rightBack[3] = corner.colors[rightBackK]!!
                }
            }
        }

        // Centers are matched by a single-face mask, and each one fills slot 4 of its face.
        for (center in model.centers) {
            val mask = center.mask()
            when {
                mask == bitwiseOrAll(upK) -> {
                    up[4] = center.colors[upK]!!
                }

                mask == bitwiseOrAll(downK) -> {
                    down[4] = center.colors[downK]!!
                }

                mask == bitwiseOrAll(leftBackK) -> {
                    leftBack[4] = center.colors[leftBackK]!!
                }

                mask == bitwiseOrAll(rightBackK) -> {
                    rightBack[4] = center.colors[rightBackK]!!
                }

                mask == bitwiseOrAll(leftK) -> {
                    left[4] = center.colors[leftK]!!
                }

                mask == bitwiseOrAll(rightK) -> {
                    right[4] = center.colors[rightK]!!
                }
            }
        }

        // Every face needs at least four distinct colours; only accepted scrambles are logged
        return (up.asList().groupBy { it }.size >= 4 && down.asList()
            .groupBy { it }.size >= 4 && left.asList().groupBy { it }
            .size >= 4 && leftBack.asList().groupBy { it }
            .size >= 4 && right.asList().groupBy { it }.size >= 4 && rightBack.asList()
            .groupBy { it }.size >= 4)
            .also { if (it) ScrambleUtil.logScramble(scramble) }
    }

}
