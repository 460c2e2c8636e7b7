/*
 * Builds random scrambles from U, R and F turns, passing a length of randomInt(3) + 9 to
 * RandomMoveScrambler, and judges each candidate in isValidScramble. A candidate is parsed,
 * applied to a size-2 CubeStructure, and then put through three checks in order: every face must
 * show at least two corner colours, no pair of corners may match one of twelve listed sticker
 * patterns, and U, F and R must each be turned a balanced number of times. The first failing check
 * returns false.
 */
package app.scramble

import app.flow.bitwiseOrAll
import app.puzzle.algorithm.AlgorithmParser
import app.cube.base.ColorMap
import app.cube.base.ThemeColor
import app.cube.model2.CubeFace
import app.cube.model2.CubeFace.Back
import app.cube.model2.CubeFace.Bottom
import app.cube.model2.CubeFace.Bottom2
import app.cube.model2.CubeFace.CubeFaceFive
import app.cube.model2.CubeFace.CubeFaceOne
import app.cube.model2.CubeFace.CubeFaceThree
import app.cube.model2.CubeStructure
import app.util.randomInt

class ScrambleValidator :
    RandomMoveScrambler(
        (randomInt(3) + 9),
        listOf(
            listOf("U"),
            listOf("R"),
            listOf("F"),
        )
    ) {
    override fun isValidScramble(scramble: String): Boolean {
        val algorithm = AlgorithmParser.parse(0, scramble)
        val cube = CubeStructure(2)
        cube.applyAll(algorithm)

        // Maps each face to the set of colour values seen on it across all corners; a set of size
        // 1 means that face is a single colour.
        val colorsExisting = mapOf(
            CubeFaceOne to mutableSetOf<Any>(),
            Bottom to mutableSetOf(),
            CubeFaceThree to mutableSetOf(),
            Bottom2 to mutableSetOf(),
            CubeFaceFive to mutableSetOf(),
            Back to mutableSetOf(),
        )
        cube.corners.forEach { cell ->
            cell.colors.forEach {
                // Colour keys missing from the map are skipped by the safe call, not added.
                colorsExisting[it.key]?.add(it.value)
            }
        }

        // reject scrambles that leave a face in a single colour
        if (colorsExisting.values.map { it.size }.any { it < 2 }){
            return false
        }

        // Each row names two corners by three faces each; sticker i of the first corner is
        // compared with sticker i+3 of the second.
        val fakeEdgesPermuation = listOf<MutableList<CubeFace>>(
            mutableListOf(CubeFaceOne, CubeFaceFive, CubeFaceThree, CubeFaceOne, CubeFaceFive, Bottom2),
            mutableListOf(CubeFaceOne, Bottom2, CubeFaceFive, CubeFaceOne, Bottom2, Back),
            mutableListOf(CubeFaceOne, Back, Bottom2, CubeFaceOne, Back, CubeFaceThree),
            mutableListOf(CubeFaceOne, CubeFaceThree, Back, CubeFaceOne, CubeFaceThree, CubeFaceFive),
            mutableListOf(Bottom, CubeFaceFive, CubeFaceThree, Bottom, CubeFaceFive, Bottom2),
            mutableListOf(Bottom, Bottom2, CubeFaceFive, Bottom, Bottom2, Back),
            mutableListOf(Bottom, Back, Bottom2, Bottom, Back, CubeFaceThree),
            mutableListOf(Bottom, CubeFaceThree, Back, Bottom, CubeFaceThree, CubeFaceFive),
            mutableListOf(CubeFaceFive, CubeFaceThree, CubeFaceOne, CubeFaceFive, CubeFaceThree, Bottom),
            mutableListOf(CubeFaceThree, Back, CubeFaceOne, CubeFaceThree, Back, Bottom),
            mutableListOf(Back, Bottom2, CubeFaceOne, Back, Bottom2, Bottom),
            mutableListOf(Bottom2, CubeFaceFive, CubeFaceOne, Bottom2, CubeFaceFive, Bottom),
        )

        // reject scrambles that leave two adjacent corners paired up
        val cubeCells = mutableMapOf<Any, Any>()
        // The key is bitwiseOrAll of the corner's face keys, so a corner can be found from its set
        // of faces in any order.
        cube.corners.forEach { cell ->
            cubeCells[bitwiseOrAll(*cell.colors.keys.toTypedArray())] = cell
        }
        for (cell in fakeEdgesPermuation) {
            // The double-bang throws if no corner touches exactly these three faces.
            val top = cubeCells[bitwiseOrAll(*cell.subList(0, 3).toTypedArray())]!! as ColorMap<CubeFace>
            val bottom = cubeCells[bitwiseOrAll(*cell.subList(3, cell.size).toTypedArray())]!! as ColorMap<CubeFace>
            if (top.colors[cell[0]] != bottom.colors[cell[3]]) continue
            if (top.colors[cell[1]] != bottom.colors[cell[4]]) continue
            // The third sticker must equal nextTheme of the first corner's third colour; only when
            // all three comparisons match is the scramble rejected.
            if ((top.colors[cell[2]] as ThemeColor?)?.nextTheme() != bottom.colors[cell[5]]) continue
            return false
        }

        // each of U, F and R must be turned at least twice and less than half of the time
        var upCounter = 0
        var frontCounter = 0
        var rightCounter = 0
        // Tokens are counted by their first letter; empty tokens from repeated spaces, or any
        // other letter, add to no counter.
        substep@ for (turn in scramble.split(" ")) {
            if (turn.startsWith("U")) {
                upCounter++
                continue@substep
            } else if (turn.startsWith("F")) {
                frontCounter++
                continue@substep
            }
            if (turn.startsWith("R")) {
                rightCounter++
            }
        }
        val totalCounterSum = upCounter + frontCounter + rightCounter
        // Integer half of the total: with 10 turns split U=4, F=3, R=3, half is 5 and each count
        // is in 2..4, so it passes; U=5 fails. With 9 turns only 3, 3, 3 passes.
        return !(upCounter < 2 || upCounter >= totalCounterSum / 2 ||
                frontCounter < 2 || frontCounter >= totalCounterSum / 2 ||
                rightCounter < 2 || rightCounter >= totalCounterSum / 2)
    }

}
