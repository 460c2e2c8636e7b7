/*
 * Builds and caches six CaseSolution objects, each made from six PieceSets: a group of four edges,
 * one more edge and one corner, each as a permutation set and an orientation set. Each private
 * builder calls the three make helpers here and EdgeCaseRegistry's two edge helpers, then hands
 * the six sets to its describer class, or returns null if any set is null. The lazy fields run a
 * builder on first read and keep its result, and the getCase functions only read those fields. The
 * permutation sets need ScrambleFactory's tables to hold a value when a builder first runs, or the
 * case stays null.
 */
package app.cube.coords

import app.cube.solver.Flow
import app.util.helpers.CommonHelpers

internal object CornerCaseRegistry {
    /**
     * Kotlin's lazy(initializer) is synchronized by default, so a builder runs once even if
     * several threads read first at the same time; a null result is cached like any other, while
     * an exception leaves the value unset so the next read runs the builder again.
     */
    @JvmField
    val lazyDxCase = lazy(DxCaseBuilder)

    @JvmField
    val lazyFDoubleCase = lazy(FDoubleCaseBuilder)

    @JvmField
    val lazyLxCase = lazy(LxCaseBuilder)

    @JvmField
    val lazyRxCase = lazy(RxCaseBuilder)

    @JvmField
    val lazyFxCase = lazy(FxCaseBuilder)

    @JvmField
    val lazyBxCase = lazy(BxCaseBuilder)

    /**
     * Wraps only the name and the affected corner indices in a PieceSpec, leaving the counted
     * indices and both limits null, and returns whatever ScrambleFactory.createPrimaryScramble
     * builds from it, null included; unlike the permutation helpers it reads no move table itself.
     */
    @JvmStatic
    fun makeCornerOrientation(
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
        return ScrambleFactory.createPrimaryScramble(spec)
    }

    /**
     * Builds the corner permutation set from the primary table; when ScrambleFactory.primaryTable
     * has no value yet it returns null at once, and through the lazy fields that null stays cached
     * for the case.
     */
    @JvmStatic
    fun makeCornerPermutation(
        affected: List<Int>,
        name: String,
    ): PieceSet? {
        val table = ScrambleFactory.primaryTable.value ?: return null
        // Ranks the affected corners within all eight corner indices 0..7; for the Dx case
        // affected is [5]. That one rank becomes both thisAmount and the only entry of
        // affectedCountedIdx.
        val amount = Flow.permutationRank(listOf(0, 1, 2, 3, 4, 5, 6, 7), affected, false)
        // The table read above is stored as moves and generateMoves is null, so this set uses that
        // table and has no move generator of its own.
        return PieceSet(
            name = name,
            thisAmount = amount,
            affectedCountedIdx = listOf(amount),
            affectedPieceIdx = CommonHelpers.divideBySizeDelta(affected, 8, Combinatorics.forPieceCount(8)),
            moves = table,
            generateMoves = null,
        )
    }

    /**
     * Same shape as makeCornerPermutation but over the twelve edge indices and
     * ScrambleFactory.sixthTable; it differs from EdgeCaseRegistry.makeEdgePermutation only in the
     * table, so the bonus edge and the four-edge group use separate move tables.
     */
    @JvmStatic
    fun makeBonusEdgePermutation(
        affected: List<Int>,
        name: String,
    ): PieceSet? {
        // A missing sixthTable gives null here, and through the builders a null case.
        val table = ScrambleFactory.sixthTable.value ?: return null
        // For the Bx case this ranks [6] within the indices 0..11.
        val amount = Flow.permutationRank((0 until 12).toList(), affected, false)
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
     * Uses the same four edges, 3, 7, 10 and 11, as EdgeCaseRegistry's B case, plus bonus edge 6
     * and corner 6.
     */
    private object BxCaseBuilder : () -> BxCaseDescriber? {
        override fun invoke(): BxCaseDescriber? {
            // All six sets are built before any null check, so every factory call runs even after
            // an earlier one has already returned null.
            val crossPermutation = EdgeCaseRegistry.makeEdgePermutation(listOf(3, 7, 10, 11), "CrossEdgePermutation")
            val crossOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(3, 7, 10, 11), "CrossEdgeOrientation")
            val bonusPermutation = makeBonusEdgePermutation(listOf(6), "BonusEdgePermutation")
            val bonusOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(6), "BonusEdgeOrientation")
            val cornerPermutation = makeCornerPermutation(listOf(6), "CornerPermutation")
            val cornerOrientation = makeCornerOrientation(listOf(6), "CornerOrientation")
            // A single null among the six makes the whole case null; no partial describer is ever
            // built.
            return if (crossPermutation != null && crossOrientation != null && bonusPermutation != null &&
                bonusOrientation != null && cornerPermutation != null && cornerOrientation != null
            ) {
                // pieces keeps the six sets in build order, but pieceNames groups them
                // differently: corner pair, bonus-edge pair, then cross permutation and cross
                // orientation each alone; every name matches the name its factory was given.
                BxCaseDescriber(
                    crossPermutation,
                    crossOrientation,
                    bonusPermutation,
                    bonusOrientation,
                    cornerPermutation,
                    cornerOrientation,
                    listOf(crossPermutation, crossOrientation, bonusPermutation, bonusOrientation, cornerPermutation, cornerOrientation),
                    listOf(listOf("CornerPermutation", "CornerOrientation"), listOf("BonusEdgePermutation", "BonusEdgeOrientation"), listOf("CrossEdgePermutation"), listOf("CrossEdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Shares edges 4, 5, 6 and 7 with EdgeCaseRegistry's D case, plus bonus edge 9 and corner 5.
     */
    private object DxCaseBuilder : () -> CaseDxDescriber? {
        override fun invoke(): CaseDxDescriber? {
            val crossPermutation = EdgeCaseRegistry.makeEdgePermutation(listOf(4, 5, 6, 7), "CrossEdgePermutation")
            val crossOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(4, 5, 6, 7), "CrossEdgeOrientation")
            val bonusPermutation = makeBonusEdgePermutation(listOf(9), "BonusEdgePermutation")
            val bonusOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(9), "BonusEdgeOrientation")
            val cornerPermutation = makeCornerPermutation(listOf(5), "CornerPermutation")
            val cornerOrientation = makeCornerOrientation(listOf(5), "CornerOrientation")
            return if (crossPermutation != null && crossOrientation != null && bonusPermutation != null &&
                bonusOrientation != null && cornerPermutation != null && cornerOrientation != null
            ) {
                CaseDxDescriber(
                    crossPermutation,
                    crossOrientation,
                    bonusPermutation,
                    bonusOrientation,
                    cornerPermutation,
                    cornerOrientation,
                    listOf(crossPermutation, crossOrientation, bonusPermutation, bonusOrientation, cornerPermutation, cornerOrientation),
                    listOf(listOf("CornerPermutation", "CornerOrientation"), listOf("BonusEdgePermutation", "BonusEdgeOrientation"), listOf("CrossEdgePermutation"), listOf("CrossEdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Shares edges 1, 5, 8 and 9 with EdgeCaseRegistry's F case, plus bonus edge 2 and corner 1.
     */
    private object FxCaseBuilder : () -> FxCaseDescriber? {
        override fun invoke(): FxCaseDescriber? {
            val crossPermutation = EdgeCaseRegistry.makeEdgePermutation(listOf(1, 5, 8, 9), "CrossEdgePermutation")
            val crossOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(1, 5, 8, 9), "CrossEdgeOrientation")
            val bonusPermutation = makeBonusEdgePermutation(listOf(2), "BonusEdgePermutation")
            val bonusOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(2), "BonusEdgeOrientation")
            val cornerPermutation = makeCornerPermutation(listOf(1), "CornerPermutation")
            val cornerOrientation = makeCornerOrientation(listOf(1), "CornerOrientation")
            return if (crossPermutation != null && crossOrientation != null && bonusPermutation != null &&
                bonusOrientation != null && cornerPermutation != null && cornerOrientation != null
            ) {
                FxCaseDescriber(
                    crossPermutation,
                    crossOrientation,
                    bonusPermutation,
                    bonusOrientation,
                    cornerPermutation,
                    cornerOrientation,
                    listOf(crossPermutation, crossOrientation, bonusPermutation, bonusOrientation, cornerPermutation, cornerOrientation),
                    listOf(listOf("CornerPermutation", "CornerOrientation"), listOf("BonusEdgePermutation", "BonusEdgeOrientation"), listOf("CrossEdgePermutation"), listOf("CrossEdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Shares edges 2, 6, 9 and 10 with EdgeCaseRegistry's LeftZ case, plus bonus edge 1 and corner
     * 1.
     */
    private object LxCaseBuilder : () -> LxCaseDescriber? {
        override operator fun invoke(): LxCaseDescriber? {
            val crossPermutation = EdgeCaseRegistry.makeEdgePermutation(listOf(2, 6, 9, 10), "CrossEdgePermutation")
            val crossOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(2, 6, 9, 10), "CrossEdgeOrientation")
            val bonusPermutation = makeBonusEdgePermutation(listOf(1), "BonusEdgePermutation")
            val bonusOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(1), "BonusEdgeOrientation")
            val cornerPermutation = makeCornerPermutation(listOf(1), "CornerPermutation")
            val cornerOrientation = makeCornerOrientation(listOf(1), "CornerOrientation")
            return if (crossPermutation != null && crossOrientation != null && bonusPermutation != null &&
                bonusOrientation != null && cornerPermutation != null && cornerOrientation != null
            ) {
                LxCaseDescriber(
                    crossPermutation,
                    crossOrientation,
                    bonusPermutation,
                    bonusOrientation,
                    cornerPermutation,
                    cornerOrientation,
                    listOf(crossPermutation, crossOrientation, bonusPermutation, bonusOrientation, cornerPermutation, cornerOrientation),
                    listOf(listOf("CornerPermutation", "CornerOrientation"), listOf("BonusEdgePermutation", "BonusEdgeOrientation"), listOf("CrossEdgePermutation"), listOf("CrossEdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Shares edges 0, 4, 8 and 11 with EdgeCaseRegistry's U case, plus bonus edge 5 and corner 4.
     */
    private object RxCaseBuilder : () -> RxCaseDescriber? {
        override fun invoke(): RxCaseDescriber? {
            val crossPermutation = EdgeCaseRegistry.makeEdgePermutation(listOf(0, 4, 8, 11), "CrossEdgePermutation")
            val crossOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(0, 4, 8, 11), "CrossEdgeOrientation")
            val bonusPermutation = makeBonusEdgePermutation(listOf(5), "BonusEdgePermutation")
            val bonusOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(5), "BonusEdgeOrientation")
            val cornerPermutation = makeCornerPermutation(listOf(4), "CornerPermutation")
            val cornerOrientation = makeCornerOrientation(listOf(4), "CornerOrientation")
            return if (crossPermutation != null && crossOrientation != null && bonusPermutation != null &&
                bonusOrientation != null && cornerPermutation != null && cornerOrientation != null
            ) {
                RxCaseDescriber(
                    crossPermutation,
                    crossOrientation,
                    bonusPermutation,
                    bonusOrientation,
                    cornerPermutation,
                    cornerOrientation,
                    listOf(crossPermutation, crossOrientation, bonusPermutation, bonusOrientation, cornerPermutation, cornerOrientation),
                    listOf(listOf("CornerPermutation", "CornerOrientation"), listOf("BonusEdgePermutation", "BonusEdgeOrientation"), listOf("CrossEdgePermutation"), listOf("CrossEdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * Shares edges 0, 1, 2 and 3 with EdgeCaseRegistry's FHint case, plus bonus edge 10 and corner
     * 2.
     */
    private object FDoubleCaseBuilder : () -> FDoubleHint? {
        override fun invoke(): FDoubleHint? {
            val crossPermutation = EdgeCaseRegistry.makeEdgePermutation(listOf(0, 1, 2, 3), "CrossEdgePermutation")
            val crossOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(0, 1, 2, 3), "CrossEdgeOrientation")
            val bonusPermutation = makeBonusEdgePermutation(listOf(10), "BonusEdgePermutation")
            val bonusOrientation = EdgeCaseRegistry.makeEdgeOrientation(listOf(10), "BonusEdgeOrientation")
            val cornerPermutation = makeCornerPermutation(listOf(2), "CornerPermutation")
            val cornerOrientation = makeCornerOrientation(listOf(2), "CornerOrientation")
            return if (crossPermutation != null && crossOrientation != null && bonusPermutation != null &&
                bonusOrientation != null && cornerPermutation != null && cornerOrientation != null
            ) {
                FDoubleHint(
                    crossPermutation,
                    crossOrientation,
                    bonusPermutation,
                    bonusOrientation,
                    cornerPermutation,
                    cornerOrientation,
                    listOf(crossPermutation, crossOrientation, bonusPermutation, bonusOrientation, cornerPermutation, cornerOrientation),
                    listOf(listOf("CornerPermutation", "CornerOrientation"), listOf("BonusEdgePermutation", "BonusEdgeOrientation"), listOf("CrossEdgePermutation"), listOf("CrossEdgeOrientation")),
                )
            } else {
                null
            }
        }
    }

    /**
     * The same six cases as EdgeCaseRegistry's getters, in its letter order: C Bx, E Dx, F Fx,
     * G Lx, H Rx, I FDouble. The first call runs the builder; its result, null too, is kept.
     */
    @JvmStatic
    fun getCaseC(): CaseSolution? = lazyBxCase.value

    /**
     * Each getter returns the CaseSolution supertype, so callers reach only CaseSolution's members
     * and not the concrete describer's.
     */
    @JvmStatic
    fun getCaseE(): CaseSolution? = lazyDxCase.value

    @JvmStatic
    fun getCaseF(): CaseSolution? = lazyFxCase.value

    @JvmStatic
    fun getCaseG(): CaseSolution? = lazyLxCase.value

    @JvmStatic
    fun getCaseH(): CaseSolution? = lazyRxCase.value

    @JvmStatic
    fun getCaseI(): CaseSolution? = lazyFDoubleCase.value
}
