package app.cube.coords

import app.flow.permutationRank
import app.util.helpers.CommonHelpers

object EdgeHintHolder
{
    /**
     * Hint case for the D(eo) stage, built from the edge orientation and edge permutation tables
     */
    val edgeHints = lazy {_edgeHints()}
    /** Returns null when either of the two piece sets can't be built */
    private fun _edgeHints():DeoHint?
    {
        run {
            val scramble= createSecondaryScramble(PieceSpec("EdgeOrientation", null,
                                        listOf(0,1,2,3,4,5,6,7,8,9,10,11)))
            // Null when seventhTable has no value, which makes the whole hint null.
            val orientations = seventhTable.value?.let()
            {secondary ->
                val allEdges = (0..11).toList()
                // The rank of edges 5 and 7 among all twelve is the solved index.
                val primaryRank = permutationRank(allEdges, listOf(5,7), false)
                val primary = PieceSet("EdgePermutation", primaryRank, listOf(primaryRank),
                        CommonHelpers.divideBySizeDelta(listOf(5,7), allEdges.size, Combinatorics.factorial(allEdges.size)),
                        secondary)
                primary
            }
            // Both sets are required, so a missing table gives null and never a partial hint.
            return if (scramble!=null && orientations!=null)
                DeoHint(scramble, orientations, listOf(scramble, orientations),
                        listOf(listOf("EdgeOrientation"), listOf("EdgePermutation")))
            else null
        }
    }
}
