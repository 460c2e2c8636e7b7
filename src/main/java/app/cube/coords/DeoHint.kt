/*
 * Case solution for the D(eo) stage whose text is the base formatting with a "[D(eo)]: " prefix.
 */
package app.cube.coords

class DeoHint(first:PieceSet, second:PieceSet, list:List<PieceSet>,
              list2:List<List<String>>):CaseSolution(list, list2)
{
    override fun formatSolution(solution: List<Int>): String
    {
        return "[D(eo)]: "+super.formatSolution(solution)
    }
}
