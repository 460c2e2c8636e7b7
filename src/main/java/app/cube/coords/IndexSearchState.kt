/*
 * Search over the given piece sets with the shared move indexes, two pruning tables and a depth
 * limit of 22. Each candidate found by the base Solver goes to makeResult, which builds four
 * indexes for SearchTables.finishSolver and searches for a finishing sequence at growing depths
 * within the moves left. The first finish found is appended to the candidate, stored, and the
 * combined sequence returned with the indexes.
 */
package app.cube.coords

import app.cube.coords.loader.DefaultTable
import app.cube.coords.loader.FourthTable
import app.cube.solver.Solver
import app.cube.coords.tables.CubeTables
import kotlin.math.floor

class IndexSearchState(query:List<PieceSet>):Solver(query, CubeTables.moveIndexes)
{
    var solutionMoves:List<Int>? = null
    var depthLimit = 0
    init
    {
        pruningTables.add(Pair(DefaultTable(), listOf(0,2)))
        pruningTables.add(Pair(FourthTable(), listOf(0,1)))
        depthLimit = 22
    }

    override fun makeResult(solution: List<Int>, indexes:List<Int>): Pair<List<Int>, List<Int>>?
    {
        val lastMove = solution.lastOrNull()
        if (lastMove!=null && lastMove%2==0 && floor(lastMove/3.0)==6.0 && floor(lastMove/3.0)==15.0)
            return null
        val squares = SearchTables.finishSolver.value
        //Indexes for the finishing search; the last one is combined from indexes 6 and 7
        val bridgePermutation = listOf(indexes[3], indexes[4], indexes[5],
                SearchTables.cornerTable[indexes[6]][indexes[7]])
        // Remaining budget: a 15-move first part gives depths 0 to 6 for the finish, so the
        // combined solution has at most 21 moves.
        val limit = 22-solution.size
        var nextList:Pair<List<Int>, List<Int>>? = null
        // Depths are tried shortest first, so the first hit is the shortest finish within the
        // budget.
        for (i in 0 until limit)
        {
            nextList = squares.search(bridgePermutation, i, lastMove, emptyList())
            if (nextList!=null)
                break
        }
        if (nextList!=null)
        {
            val totalMoves = solution + nextList.first
            // Kept on the object so the last combined solution can be read after the search.
            solutionMoves = totalMoves
            if (depthLimit <= 22)
                return Pair(totalMoves, indexes)
            depthLimit = totalMoves.size-1
        }
        return null
    }
}
