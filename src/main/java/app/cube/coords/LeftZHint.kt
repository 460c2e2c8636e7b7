/*
 * Case solution for the L stage that prints "z'" and then the moves in FULBDR face order.
 */
package app.cube.coords

class LeftZHint(first: PieceSet, second: PieceSet, list:List<PieceSet>, list2:List<List<String>>)
    : CaseSolution(list, list2)
{
    override fun formatSolution(solution: List<Int>): String
    {
        return "[L]: z' "+MoveNotation.format(solution, "FULBDR")
    }
}
