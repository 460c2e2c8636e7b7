/*
 * Case solution for the LD stage whose text is the base formatting prefixed with "[LD]: ".
 */
package app.cube.coords

class LdHint(first:PieceSet, second:PieceSet, third:PieceSet, fourth:PieceSet, list:List<PieceSet>,
             list2:List<List<String>>)
    :CaseSolution(list, list2)
{
    override fun formatSolution(solution:List<Int>):String
    {
        return "[LD]: "+super.formatSolution(solution)
    }
}
