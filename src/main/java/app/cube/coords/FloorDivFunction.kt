/*
 * Lookup override for PieceSet that reads row 24·first, column second, and floor-divides by 24; a
 * stored 50 gives 2.
 */
package app.cube.coords

import kotlin.math.floor

object FloorDivFunction: Function3<List<List<Int>>, Int, Int, Int?>
{
    override fun invoke(table:List<List<Int>>, firstIndex:Int, secondIndex: Int):Int = floor(table[24*firstIndex][secondIndex]/24.toDouble()).toInt()
}
