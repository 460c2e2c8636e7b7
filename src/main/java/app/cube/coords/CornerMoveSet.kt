/*
 * Solver over the given corner piece sets and moves that adds two pruning tables at construction,
 * each paired with its own index list.
 */
package app.cube.coords

import app.cube.coords.loader.SecondTable
import app.cube.coords.loader.ThirdTable
import app.cube.solver.Solver

class CornerMoveSet(corners:List<PieceSet>, moveSet:List<Int>)
    :Solver(corners, moveSet)
{
    init
    {
        pruningTables.add(SecondTable() to listOf(1, 0, 2))
        pruningTables.add(ThirdTable() to listOf(1, 0, 3))
    }
}
