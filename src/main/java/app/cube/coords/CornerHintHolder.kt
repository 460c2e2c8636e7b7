/*
 * Builds the LD-stage hint once, on first access to cornerHints, from four piece sets: edge
 * orientation, corner orientation, edge permutation and corner permutation. Each comes from a
 * registry, a scramble builder or a loaded table, and any of them can be null, in which case no
 * hint is made. The last list pairs each of the first three sets with CornerPermutation.
 */
package app.cube.coords

import app.flow.permutationRank
import app.util.helpers.CommonHelpers

object CornerHintHolder
{
    /**
     * Hint case for the LD stage, built from edge and corner orientation and permutation tables
     */
    val cornerHints = lazy {_cornerHints()}
    /** Returns null when any of the four piece sets can't be built */
    private fun _cornerHints():LdHint?
    {
        val edgeOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(6,9,10), "EdgeOrientation")
        val cornerOrientation = CornerCaseRegistry.makeCornerOrientation(listOf(5,6), "CornerOrientation")
        val edgePermutation = createFullScramble(PieceSpec("EdgePermutation", null,
                listOf(6,9,10)))
        val cornerPermutation = secondaryTable.value?.let()
        {table ->
            val cornerRank = permutationRank(listOf(0,1,2,3,4,5,6,7), listOf(5,6), false)
            PieceSet("CornerPermutation", cornerRank, listOf(cornerRank),
                    CommonHelpers.divideBySizeDelta(listOf(5,6), 8, Combinatorics.factorial(8)), table)
        }
        return if (edgeOrientation!=null && cornerOrientation!=null && edgePermutation!=null &&
                cornerPermutation!=null)
            LdHint(edgeOrientation,
            cornerOrientation, edgePermutation, cornerPermutation,
            listOf(edgeOrientation, cornerOrientation,edgePermutation, cornerPermutation),
            listOf(listOf("EdgeOrientation", "CornerPermutation"),
                    listOf("CornerOrientation", "CornerPermutation"),
                    listOf("EdgePermutation", "CornerPermutation")))
        else null
    }
}
