/*
 * Registers one pruning table per case with Solver, each built from the case's PieceSets ordered
 * by ascending moveCount.
 */
package app.cube.coords

import app.cube.coords.tables.CubeTables
import app.cube.solver.Solver

open class CaseSolution(moveTables: List<PieceSet>, names: List<List<String>>, moves: List<Int> = CubeTables.moveIndexes) : Solver(moveTables, moves) {
    init{
        // An unknown name gives index -1, so the later get throws.
        val cases = names.map { caseList ->
            caseList.map{ name -> moveTables.map{ value -> value.name }.indexOf(name) }.sortedWith(ValueComparator(moveTables))
        }
        cases.forEach{ currentCase ->
            pruningTables += PruningTable(currentCase.map(moveTables::get), moves) to currentCase
        }
    }
}
