package app.cube.coords

import app.cube.solver.Solver
import app.flow.combinationFromIndex
import app.flow.permutationRank

/**
 * Move tables for the two-stage search of findSolution. The first stage works on the eight
 * indexes findSolution builds, in its order: slice, corner twist, edge flip, slice edges,
 * corner parity, corners 0-5, edges 0-2 and edges 3-5. The finishing stage works on slice edges,
 * corner parity, corners 0-5 and edges 0-5. The tables are read from the hint files on first use.
 */
object SearchTables {
    /**
     * Moves of the finishing stage: U and D turns and half turns of F, R, B and L
     * (codes are face * 3 plus the suffix offset, faces F R U B L D).
     */
    val finishMoves = listOf(1, 4, 6, 7, 8, 10, 13, 15, 16, 17)

    // A quarter turn cycles four corners and so changes the corner parity; a half turn keeps it.
    private val parityMoves = listOf(
        List(18) { if (it % 3 == 1) 0 else 1 },
        List(18) { if (it % 3 == 1) 1 else 0 }
    )

    private fun solvedRank(count: Int, affected: List<Int>, reversed: Boolean = false): Int =
        permutationRank((0 until count).toList(), affected, reversed)

    // The slice index is the slice edge index divided by 24, so it moves through that table.
    private val slice by lazy {
        PieceSet("Slice", 0, listOf(0), 495, fifthTable.value!!) { table, i, move -> table[i * 24][move] / 24 }
    }
    private val twist by lazy { PieceSet("Twist", 0, listOf(0), 2187, primaryTable.value!!) }
    // ScrambleFactory's cornerTable holds the edge orientation file.
    private val flip by lazy { PieceSet("Flip", 0, listOf(0), 2048, app.cube.coords.cornerTable.value!!) }
    // Counted as 24: the finishing stage only sees the slice edges inside the slice, and its
    // pruning tables combine this index with that size.
    private val sliceEdges by lazy {
        val solved = solvedRank(12, listOf(8, 9, 10, 11), true)
        PieceSet("SliceEdges", solved, listOf(solved), 24, fifthTable.value!!)
    }
    private val parity by lazy { PieceSet("Parity", 0, listOf(0), 2, parityMoves) }
    private val corners by lazy {
        val solved = solvedRank(8, listOf(0, 1, 2, 3, 4, 5))
        PieceSet("Corners", solved, listOf(solved), 20160, edgeTable.value!!)
    }
    private val upEdges by lazy {
        val solved = solvedRank(12, listOf(0, 1, 2))
        PieceSet("UpEdges", solved, listOf(solved), 1320, fullLayerTable.value!!)
    }
    private val downEdges by lazy {
        val solved = solvedRank(12, listOf(3, 4, 5))
        PieceSet("DownEdges", solved, listOf(solved), 1320, fullLayerTable.value!!)
    }
    private val edges by lazy {
        val solved = solvedRank(12, listOf(0, 1, 2, 3, 4, 5))
        PieceSet("Edges", solved, listOf(solved), 20160, lastTable.value!!)
    }

    /**
     * The first-stage move tables, one for each index findSolution builds.
     */
    val firstStageTables: List<PieceSet>
        get() = listOf(slice, twist, flip, sliceEdges, parity, corners, upEdges, downEdges)

    val finishSolver: Lazy<Solver> = lazy {
        CornerMoveSet(listOf(sliceEdges, parity, corners, edges), finishMoves)
    }

    /**
     * Edges 0-5 index from the edges 0-2 index (first) and the edges 3-5 index (second). After
     * the first stage edges 0-5 lie outside the slice, so both indexes are below 336; a pair that
     * puts two edges on one position gives -1.
     */
    val cornerTable: List<List<Int>> by lazy {
        val up = List(336) { combinationFromIndex(it, mutableListOf(0, 1, 2), 12) }
        val down = List(336) { combinationFromIndex(it, mutableListOf(3, 4, 5), 12) }
        up.map { a ->
            down.map { b ->
                if (a.indices.any { a[it] != -1 && b[it] != -1 }) -1
                else permutationRank(a.indices.map { if (a[it] != -1) a[it] else b[it] }, listOf(0, 1, 2, 3, 4, 5))
            }
        }
    }
}

/**
 * The first-stage search findSolution runs; each first-stage result is finished by
 * SearchTables.finishSolver.
 */
val solver: IndexSearchState by lazy { IndexSearchState(SearchTables.firstStageTables) }
