/*
 * Accepts a random scramble built from the paired U/D, F/B and R/L groups, 21 moves by default.
 * After applying the scramble, only edge pieces are read, and every face must show at least three
 * distinct edge colours. Once the hint files are present, each of six edge solvers must also need
 * enough moves. The companion flag is shared by all instances and stops the file check once the
 * files are found.
 */
package app.scramble

import app.puzzle.algorithm.AlgorithmParser
import app.cube.model2.CubeFace
import app.cube.model2.CubeStructure
import app.cube.coords.EdgeCaseRegistry
import app.cube.coords.HintCache

class CubeScrambleCheck @JvmOverloads constructor(length: Int = 21) : RandomMoveScrambler(
    length, listOf(
        listOf(
            "U", "D"
        ),
        listOf(
            "F", "B"
        ),
        listOf(
            "R", "L"
        )
    )
) {
    override fun isValidScramble(scramble: String): Boolean {

        val algorithm = AlgorithmParser.parse(1, scramble)
        val model = CubeStructure(3, false, true, false)
        model.applyAll(algorithm)

        val front = LinkedHashSet<Any>()
        val back = LinkedHashSet<Any>()
        val right = LinkedHashSet<Any>()
        val left = LinkedHashSet<Any>()
        val top = LinkedHashSet<Any>()
        val bottom = LinkedHashSet<Any>()

        val sides = mapOf(
            CubeFace.F to front,
            CubeFace.B to back,
            CubeFace.U to top,
            CubeFace.D to bottom,
            CubeFace.R to right,
            CubeFace.L to left,
        )
        for (corner in model.edges) {
            for (entry in corner.colors.entries) {
                sides[entry.key]?.add(entry.value)
            }
        }
        val valid = sides.entries.all { entry -> entry.value.size >= 3 }
        try {
            if (valid) {
                // Until initialized is set, missing hint files start an asynchronous load, and the
                // scramble is judged on the colour test alone. An empty file list counts as ready.
                if (!initialized) {
                    val find = HintCache.instance
                    val files = find.edgeFirstStageFiles()
                    if (files.isNotEmpty() && !files.all { file -> find.fileExists(file) }) {
                        find.ensureLoaded(find.edgeFirstStageFiles()).subscribe()
                        return valid
                    }
                    initialized = true
                }

                val solvers = listOf(
                    EdgeCaseRegistry.getCaseG(),
                    EdgeCaseRegistry.getCaseK(),
                    EdgeCaseRegistry.getCaseI(),
                    EdgeCaseRegistry.getCaseJ(),
                    EdgeCaseRegistry.getCaseH(),
                    EdgeCaseRegistry.getCaseE()
                )
                // A null solver throws here. The catch below prints the error, and the colour
                // result is returned.
                val solutions = solvers.map {
                    it!!.solve(scramble)
                }
                // Example: a first solution of five space-separated tokens scores 5 - 1 = 4, which
                // is below 5, so the scramble is rejected.
                val lengths = solutions.map {
                    it.split(" ").size
                }
                // The first solution counts one extra token, the others two
                lengths.forEachIndexed { index, i ->
                    if (i - (if (index == 0) 1 else 2) < 5) return false
                }

            } else {

                // Scrambles that fail the colour test still start loading the hint files.
                HintCache.instance.ensureLoaded(HintCache.instance.edgeFirstStageFiles()).subscribe()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return valid
    }

    companion object {
        private var initialized = false
    }

}
