/*
 * Case solution for the U stage that prints "z" and then the moves in FDRBUL face order.
 */
package app.cube.coords

class UHint(first:PieceSet, second:PieceSet, list:List<PieceSet>, list2:List<List<String>>)
    : CaseSolution(list, list2)
{
    override fun formatSolution(solution: List<Int>):String
    {
        return "[U]: z "+MoveNotation.format(solution, "FDRBUL")
    }
}
