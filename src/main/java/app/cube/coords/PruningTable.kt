package app.cube.coords

import kotlin.jvm.internal.Ref
import kotlin.math.floor

/**
 * Pruning table over the combined coordinates of the given move tables, filled by a
 * breadth-first search over [moves]; every state keeps its depth in four bits.
 * **/
class PruningTable(moveTables:List<PieceSet>, moves:List<Int>):PackedOrientation()
{
    val table:MutableList<Int>
    init
    {
        var total = 1
        for (i in moveTables)
        {
            // Product of all coordinate sizes; for example, sizes 24 and 12 give 288 states.
            total *= i.moveCount
        }

        // Rounds up: 290 states need (290+7) shr 3 = 37 ints.
        this.table = arrayListOf()
        //Four bits per state, eight states per int; -1 leaves every state at 15 (not reached yet)
        for (i in 0 until ((total+7) shr 3))
        {
            table.add(-1)
        }
        // Mixed radix with the first table varying fastest. Sizes 24 and 12 give multipliers 1 and
        // 24, so index = c0 + 24*c1.
        val multipliers = arrayListOf(1)
        for (i in 1 until (moveTables.size))
        {
            multipliers.add(multipliers[i-1]*moveTables[i-1].moveCount)
        }

        //Collect every combination of solved indexes
        val solved = moveTables.map{it.solvedIndexes}
        val recursiveResult = ArrayList<List<Int>>()

        // The ref is filled after construction so the expander can reach itself while recursing.
        val that:Ref.ObjectRef<PermutationExpander?> = Ref.ObjectRef<PermutationExpander?>()
        that.element = null
        val recursor = PermutationExpander (solved, solved.size-1,
                recursiveResult, that)
        that.element = recursor
        recursor(emptyList(), 0)

        //Each of the index dimensions has a value between 0 and the number of cases in the index
        var sizeWorked = 0
        for (j in recursiveResult)
        {
            var a = 0
            for (i in j.indices)
            {
                a += multipliers[i]*j[i]
            }
            // Every solved combination starts at depth 0.
            this.setValue(a, 0)
            sizeWorked++
        }

        var depth = 0
        // Stops only when every state has a depth, so all states must be reachable through the
        // given moves.
        while (sizeWorked!=total)
        {
            // Past half full, it scans unreached states for a neighbour at the depth just
            // finished, which is cheaper when few states remain.
            val completingWithInverse = sizeWorked>total/2
            var checkValue = 15
            var baseValue = 15
            if (completingWithInverse)
            {
                baseValue = 15
                checkValue = depth
            }
            else baseValue = depth
            depth++
            for (value in 0 until total)
            {
                // Forward passes expand states at the current depth; inverse passes visit only
                // unreached ones.
                if (this.nibbleAt(value)!=baseValue)
                    continue
                for (j in moves)
                {
                    var a = value
                    var b = 0
                    for (i in multipliers.indices.reversed())
                    {
                        // Decodes from the largest multiplier down, applies move j to each
                        // coordinate, and re-encodes the result.
                        b += multipliers[i]*moveTables[i].lookup(floor(a/multipliers[i].toDouble()).toInt(), j)
                        a %= multipliers[i]
                    }
                    // Forward passes fill only unreached targets; inverse passes need a neighbour
                    // at the previous depth.
                    if (this.nibbleAt(b)!=checkValue)
                        continue
                    sizeWorked++
                    if (completingWithInverse)
                    {
                        this.setValue(value, depth)
                        // One such neighbour fixes this state's depth, so the other moves are
                        // skipped.
                        break
                    }
                    this.setValue(b, depth)
                }
            }
        }
    }
    /**
     * Returns the backing list itself, not a copy.
     */
    override fun packedData():List<Int> = table

    /**
     * Correct only while the nibble still reads 15, so each state must be written once.
     */
    fun setValue(index:Int, value:Int)
    {
        //XOR the nibble of this index (eight per int) so that an unvisited 15 becomes value
        table[index shr 3] = ((value xor 0xf) shl ((index and 7) shl 2)) xor table[index shr 3]
    }
}
