/*
 * Case solution for the F(x) stage that prints "z2" and then the moves through MoveNotation with
 * face order FLDBRU, instead of the base formatting.
 */
package app.cube.coords

class FDoubleHint(first: PieceSet, second: PieceSet, third: PieceSet, fourth: PieceSet,
                          fifth: PieceSet, sixth: PieceSet, list: List<PieceSet>,
                          list2:List<List<String>>)
    : CaseSolution(list, list2)
{
    override fun formatSolution(solution:List<Int>):String
    {
        return "[F(x)]: z2 "+MoveNotation.format(solution, "FLDBRU")
    }
}
