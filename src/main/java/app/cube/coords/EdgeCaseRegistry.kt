/*
 * Builds and caches six CaseSolution objects, each holding the permutation set and the orientation
 * set of one group of four edges. Each private builder calls makeEdgePermutation and
 * makeEdgeOrientation on the same four indices and returns null unless both succeed. The lazy
 * fields run a builder once and keep its result, null included, and the getCase functions read
 * them. CornerCaseRegistry also calls the two make helpers for its four-edge groups and its
 * bonus-edge orientation.
 */
package app.cube.coords

import app.cube.solver.Flow
import app.util.helpers.CommonHelpers

internal object EdgeCaseRegistry {
    @JvmField
    val lazyDCase = lazy(DCaseBuilder)

    @JvmField
    val lazyFHintCase = lazy(FHintCaseBuilder)

    @JvmField
    val lazyLeftZCase = lazy(LeftZCaseBuilder)

    @JvmField
    val lazyUCase = lazy(UCaseBuilder)

    @JvmField
    val lazyFCase = lazy(FCaseBuilder)

    @JvmField
    val lazyBCase = lazy(BCaseBuilder)

    /**
     * Puts only the name and the affected edge indices into a PieceSpec and returns
     * ScrambleFactory.createSecondaryScramble's result as it is, so a null from it passes straight
     * on to the builders.
     */
    @JvmStatic
    fun makeEdgeOrientation(
        affected: List<Int>,
        name: String,
    ): PieceSet? {
        val spec =
            PieceSpec(
                name = name,
                affectedCountedIdx = null,
                affectedPieceIdx = affected,
                maxAmount = null,
                maxAffected = null,
            )
        return ScrambleFactory.createSecondaryScramble(spec)
    }

    /**
     * Returns null at once when ScrambleFactory.fourthTable has no value yet.
     */
    @JvmStatic
    fun makeEdgePermutation(
        affected: List<Int>,
        name: String,
    ): PieceSet? {
        val table = ScrambleFactory.fourthTable.value ?: return null
        // Ranks the affected edges within the twelve indices 0..11, for example [4, 5, 6, 7] for
        // the D case; that rank is both thisAmount and the single entry of affectedCountedIdx.
        val amount = Flow.permutationRank((0 until 12).toList(), affected, false)
        // moves is the fourthTable read above and generateMoves is null; CornerCaseRegistry's
        // bonus-edge variant builds the same shape on sixthTable.
        return PieceSet(
            name = name,
            thisAmount = amount,
            affectedCountedIdx = listOf(amount),
            affectedPieceIdx = CommonHelpers.divideBySizeDelta(affected, 12, Combinatorics.forPieceCount(12)),
            moves = table,
            generateMoves = null,
        )
    }

    /**
     * Edges 3, 7, 10 and 11; CornerCaseRegistry's Bx case reuses this group as its cross.
     */
    private object BCaseBuilder : () -> EdgeCaseB? {
        override operator fun invoke(): EdgeCaseB? {
            // Both sets are built before the null check, and pieceNames holds one single-name
            // group per set, in the same order as pieces.
            val permutation = EdgeCaseRegistry.makeEdgePermutation(listOf(3, 7, 10, 11), "EdgePermutation")
            val orientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(3, 7, 10, 11), "EdgeOrientation")
            return if (permutation != null && orientation != null) {
                EdgeCaseB(
                    permutation,
                    orientation,
                    listOf(permutation, orientation),
                    listOf(listOf("EdgePermutation"), listOf("EdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Edges 4, 5, 6 and 7; CornerCaseRegistry's Dx case reuses this group.
     */
    private object DCaseBuilder : () -> DCaseDescriber? {
        override operator fun invoke(): DCaseDescriber? {
            val permutation = EdgeCaseRegistry.makeEdgePermutation(listOf(4, 5, 6, 7), "EdgePermutation")
            val orientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(4, 5, 6, 7), "EdgeOrientation")
            return if (permutation != null && orientation != null) {
                DCaseDescriber(
                    permutation,
                    orientation,
                    listOf(permutation, orientation),
                    listOf(listOf("EdgePermutation"), listOf("EdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Edges 1, 5, 8 and 9; CornerCaseRegistry's Fx case reuses this group.
     */
    private object FCaseBuilder : () -> FCaseDescriber? {
        override operator fun invoke(): FCaseDescriber? {
            val permutation = EdgeCaseRegistry.makeEdgePermutation(listOf(1, 5, 8, 9), "EdgePermutation")
            val orientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(1, 5, 8, 9), "EdgeOrientation")
            return if (permutation != null && orientation != null) {
                FCaseDescriber(
                    permutation,
                    orientation,
                    listOf(permutation, orientation),
                    listOf(listOf("EdgePermutation"), listOf("EdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Edges 2, 6, 9 and 10; CornerCaseRegistry's Lx case reuses this group.
     */
    private object LeftZCaseBuilder : () -> LeftZHint? {
        override operator fun invoke(): LeftZHint? {
            val permutation = EdgeCaseRegistry.makeEdgePermutation(listOf(2, 6, 9, 10), "EdgePermutation")
            val orientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(2, 6, 9, 10), "EdgeOrientation")
            return if (permutation != null && orientation != null) {
                LeftZHint(
                    permutation,
                    orientation,
                    listOf(permutation, orientation),
                    listOf(listOf("EdgePermutation"), listOf("EdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Edges 0, 4, 8 and 11; CornerCaseRegistry's Rx case reuses this group.
     */
    private object UCaseBuilder : () -> UHint? {
        override operator fun invoke(): UHint? {
            val permutation = EdgeCaseRegistry.makeEdgePermutation(listOf(0, 4, 8, 11), "EdgePermutation")
            val orientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(0, 4, 8, 11), "EdgeOrientation")
            return if (permutation != null && orientation != null) {
                UHint(
                    permutation,
                    orientation,
                    listOf(permutation, orientation),
                    listOf(listOf("EdgePermutation"), listOf("EdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Edges 0, 1, 2 and 3; CornerCaseRegistry's FDouble case reuses this group.
     */
    private object FHintCaseBuilder : () -> FHint? {
        override operator fun invoke(): FHint? {
            val permutation = EdgeCaseRegistry.makeEdgePermutation(listOf(0, 1, 2, 3), "EdgePermutation")
            val orientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(0, 1, 2, 3), "EdgeOrientation")
            return if (permutation != null && orientation != null) {
                FHint(
                    permutation,
                    orientation,
                    listOf(permutation, orientation),
                    listOf(listOf("EdgePermutation"), listOf("EdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Each getter returns the cached value as the CaseSolution supertype, running its builder only
     * on the first read.
     */
    @JvmStatic
    fun getCaseE(): CaseSolution? = lazyBCase.value

    @JvmStatic
    fun getCaseG(): CaseSolution? = lazyDCase.value

    @JvmStatic
    fun getCaseH(): CaseSolution? = lazyFCase.value

    @JvmStatic
    fun getCaseI(): CaseSolution? = lazyLeftZCase.value

    @JvmStatic
    fun getCaseJ(): CaseSolution? = lazyUCase.value

    @JvmStatic
    fun getCaseK(): CaseSolution? = lazyFHintCase.value
}
