/*
 * One coordinate of the cube state: a name, its index, its solved indexes, its number of cases,
 * and a move table with one row per index and one column per move. Lookups go through the optional
 * override function, which receives the whole table; otherwise they read table[index][move].
 */
package app.cube.coords

/// Holds the data required to get and use the size of the current state type
open class PieceSet(name:String, thisAmount:Int, affectedCountedIdx:List<Int>, affectedPieceIdx:Int, moves:List<List<Int>>,
                    generateMoves: Function3<List<List<Int>>, Int, Int, Int?>? = null)
{
    val name:String
    val index:Int
    val solvedIndexes:List<Int>
    val moveCount:Int
    val table:List<List<Int>>
    val overrideFunction: Function3<List<List<Int>>, Int, Int, Int?>?

    init
    {
        this.index = thisAmount
        this.solvedIndexes = affectedCountedIdx
        this.name = name
        this.moveCount = affectedPieceIdx
        // Copies each row, so later changes to the caller's lists don't reach this table.
        this.table = moves.map{it.toList()}
        this.overrideFunction = generateMoves
    }

    fun lookup(i1:Int, i2:Int):Int
    {
        // An override that returns null falls back to the plain table cell.
        return overrideFunction?.invoke(table, i1, i2)?:table[i1][i2]
    }
}
