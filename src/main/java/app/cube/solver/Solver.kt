/*
 * Finds a move sequence that undoes a scramble by iterative-deepening depth-first search. solve
 * replays the scramble through every move table to get one coordinate per table, then tries search
 * with limits 0 to 21. search reads a value from each entry of pruningTables and cuts any branch
 * whose value exceeds the remaining depth. An empty pruningTables makes every state count as
 * solved at once.
 */
package app.cube.solver

import app.cube.coords.MoveNotation
import app.cube.coords.PieceSet
import app.cube.coords.PackedOrientation
import kotlin.math.floor

open class Solver(
    val moveTables: List<PieceSet>,
    val moves: List<Int>
) {
    val pruningTables: MutableList<Pair<PackedOrientation, List<Int>>> = mutableListOf()

    open fun formatSolution(solution: List<Int>): String = MoveNotation.format(solution, "FRUBLD")

    open fun makeResult(
        solution: List<Int>,
        indexes: List<Int>
    ): Pair<List<Int>, List<Int>>? = solution to indexes

    fun search(
        indexes: List<Int>,
        depth: Int,
        last: Int?,
        solution: List<Int>
    ): Pair<List<Int>, List<Int>>? {
        var h = 0
        for (list in pruningTables.indices) {
            // Combine the table's coordinates into one mixed-radix index
            var coordinate = indexes[pruningTables[list].second[0]]
            var multiplier = 1
            // Example with two tables a and b: coordinate = indexes[a] + indexes[b] *
            // moveTables[a].moveCount, so the coordinates are combined in the order the table's
            // list gives them.
            for (i in 1 until pruningTables[list].second.size) {
                multiplier *= moveTables[pruningTables[list].second[i - 1]].moveCount
                coordinate += indexes[pruningTables[list].second[i]] * multiplier
            }
            val d = pruningTables[list].first.nibbleAt(coordinate)
            if (d > depth) return null
            if (d > h) h = d
        }
        // h is the largest table value, so zero means every table reports solved; makeResult may
        // still return null to reject that state, and search then returns null.
        if (h == 0) {
            return makeResult(solution, indexes)
        }
        if (depth <= 0) return null
        for (move in moves) {
            // Moves are numbered face * 3 + offset. A move on the last move's face is skipped, as
            // is one whose face is three below it, e.g. F (face 0) after B (face 3), so such a
            // pair is tried in one order only.
            if (last != null &&
                (floor(move / 3.0) == floor(last / 3.0) ||
                        floor(move / 3.0) == floor(last / 3.0) - 3)) continue
            val nextIndexes = mutableListOf<Int>()
            for (j in indexes.indices) {
                nextIndexes.add(moveTables[j].lookup(indexes[j], move))
            }
            val r = search(nextIndexes, depth - 1, move, solution + listOf(move))
            if (r != null) return r
        }
        return null
    }

    fun solve(scramble: String): String {
        val indexes = mutableListOf<Int>()
        val moveOffsets = mutableListOf<Int>()
        for (move in scramble.split(" ")) {
            val i = "FRUBLD".indexOf(move.substring(0, 1))
            val a = MoveNotation.suffixOffsets.get(move.substring(1))
            moveOffsets.add(i * 3 + (a ?: 0))
        }
        for (table in moveTables) {
            indexes.add(table.index)
        }
        for (m in moveOffsets) {
            for (i in indexes.indices) {
                indexes[i] = moveTables[i].lookup(indexes[i], m)
            }
        }
        // Limits rise one at a time, so a shorter solution is found before a longer one; if none
        // is found up to 21, solve returns an empty string.
        for (maxDepth in 0..21) {
            val r = search(indexes, maxDepth, null, emptyList())
            if (r != null) {
                return formatSolution(r.first)
            }
        }
        return ""
    }
}
