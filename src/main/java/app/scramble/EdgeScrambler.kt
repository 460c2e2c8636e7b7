/*
 * Builds a scramble by calling findSolution with five edges and five corners looked up by name in
 * CubeTables. Any scramble that passes ScrambleUtil.requireValid counts as valid.
 */
package app.scramble

import app.puzzle.cube.coords.solver.findSolution
import app.cube.coords.tables.CubeTables
import app.puzzle.view.ScrambleUtil

class EdgeScrambler : Scrambler {
    override fun generateScramble(): String {
        val edges = CubeTables.edgeNames
        val corners = CubeTables.cornerNames
        // listOfNotNull drops any name the maps lack, so a missed lookup shortens the list instead
        // of failing here.
        return findSolution(
            listOfNotNull(edges["UR"], edges["UF"], edges["UL"], edges["UB"], edges["FR"]),
            listOfNotNull(corners["URF"], corners["UFL"], corners["ULB"], corners["UBR"], corners["DFR"]),
        )
    }

    override fun isValidScramble(scramble: String): Boolean {
        ScrambleUtil.requireValid(scramble)
        return true
    }

    override fun describe(): String = ScrambleUtil.describeScrambler(this)
}
