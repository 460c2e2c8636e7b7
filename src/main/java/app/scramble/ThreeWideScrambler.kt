/*
 * A random-move scrambler of 41 moves over three axes, each holding two outer moves and one wide
 * move. Its pickMove picks only outer moves for the first nineteen moves and draws weighted
 * choices after that. isValidScramble first requires the wide-move counts to fall within set
 * bounds. It then applies the scramble to a cube model and requires every listed face to show at
 * least three distinct edge colours.
 */
package app.scramble

import app.puzzle.algorithm.AlgorithmParser
import app.cube.model2.CubeFace
import app.cube.model2.CubeStructure
import app.puzzle.view.ScrambleUtil

class ThreeWideScrambler : RandomMoveScrambler(
    length = 41,
    algorithms = listOf(
        listOf("U", "D", "Uw"),
        listOf("F", "B", "Fw"),
        listOf("R", "L", "Rw"),
    ),
) {
    // Early moves use only the two outer layers; later ones favour the wide move.
    override fun pickMove(moveIndex: Int, availableMoves: List<String>): String =
        if (moveIndex <= 18) {
            availableMoves[ScrambleUtil.randomIndex(2)]
        } else {
            // The values 28, 28 and 44 follow the list order, so the largest goes to the wide move
            // at index 2.
            availableMoves[ScrambleUtil.pickIndex(listOf(28, 28, 44))]
        }

    override fun isValidScramble(scramble: String): Boolean {
        var uw = 0
        var fw = 0
        var rw = 0

        // Matching by prefix counts a plain wide move and its suffixed forms, such as Uw' and Uw2,
        // alike.
        scramble.split(" ").forEach {
            when {
                it.startsWith("Uw") -> uw++
                it.startsWith("Fw") -> fw++
                it.startsWith("Rw") -> rw++
            }
        }

        val total = uw + fw + rw
        // The range 2..<total / 2 is empty unless total / 2 exceeds 2. For a total of 8, each
        // count must be 2 or 3, so 3+3+2 passes. For a total of 12, each count lies in 2..5, so
        // 4+4+4 passes.
        return uw in 2..<total / 2 &&
                fw in 2..<total / 2 &&
                rw in 2..<total / 2 &&
                total in 8..12 &&
                AlgorithmParser.parse(2, scramble).let { algorithm ->
                    CubeStructure(3, false, true, false).apply {
                        applyAll(algorithm)
                    }.let { cube ->
                        val colors = mapOf(
                            CubeFace.CubeFaceOne to mutableSetOf<Any?>(),
                            CubeFace.Bottom to mutableSetOf<Any?>(),
                            CubeFace.CubeFaceThree to mutableSetOf<Any?>(),
                            CubeFace.Bottom2 to mutableSetOf<Any?>(),
                            CubeFace.CubeFaceFive to mutableSetOf<Any?>(),
                            CubeFace.Back to mutableSetOf<Any?>(),
                        )

                        // Each edge colour is added to the set for its face, and the sets keep
                        // only distinct colours. A face not among the six keys gives null, and the
                        // ?. call skips it.
                        cube.edges.forEach { edge ->
                            edge.colors.forEach { (face, color) ->
                                colors[face]?.add(color)
                            }
                        }
                        // Every face must show at least three different colours.
                        colors.values.all { it.size >= 3 }
                    }
                }
    }
}
