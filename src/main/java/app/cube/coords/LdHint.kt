package app.cube.coords

class LdHint(first:PieceSet, second:PieceSet, third:PieceSet, fourth:PieceSet, list:List<PieceSet>,
             list2:List<List<String>>)
    :CaseSolution(list, list2)
{
    /**
     * Adds no rotation; only labels the default CaseSolution description.
     */
    override fun describe(solution:List<Int>):String
    {
        return "[LD]: "+super.describe(solution)
    }
}
