/*
 * Case solution for the F stage that prints "z2" and then the moves in FLDBRU face order.
 */
package app.cube.coords

class FHint(first:PieceSet, second:PieceSet, list:List<PieceSet>, list4:List<List<String>>)
    : CaseSolution(list, list4)
{
    override fun formatSolution(solution: List<Int>):String
    {
        return "[F]: z2 "+MoveNotation.format(solution, "FLDBRU")
    }
}
