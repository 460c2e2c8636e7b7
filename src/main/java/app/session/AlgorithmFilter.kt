/*
 * Decides which algorithm items may be appended to a current AlgorithmList, and whether the result
 * should be shown. At step 8, filterStep9 matches the new item's notation against the first
 * notation of the current list, and may bracket it with a TypeCFinger and a PlainAlgorithm. At any
 * other step, a SlotItem goes through filterStep3, which keeps it only while TypeCFinger items
 * outnumber SlotItems, and anything else passes through unchanged. The flag is false when nothing
 * survives. At step 8 with a non-empty serialization, the combined list must also accept the
 * serialization, or every candidate is dropped.
 */
package app.session

import app.algorithm.AlgorithmItem
import app.algorithm.AlgorithmList
import app.algorithm.PlainAlgorithm
import app.algorithm.SlotItem
import app.algorithm.TypeCFinger
import app.puzzle.solve.ShowAlgorithmResult
import puzzle.cube.notation.CloseParen
import puzzle.cube.notation.Comma
import puzzle.cube.notation.Group
import puzzle.cube.notation.OpenParen
import puzzle.cube.notation.Turn
import app.flow.algorithm.basic.Separator as MoveSequence
import puzzle.cube.notation.Notation

/**
 * Filter for which algorithm items should be shown
 */
object AlgorithmFilter {
    fun filterAlgorithms(
        current: AlgorithmList,
        algorithm: AlgorithmItem<*>,
        step: Int, serialization: String?,
    ): ShowAlgorithmResult {
        // Filled by exactly one branch below, with zero to three items.
        val afterFiltered: MutableList<AlgorithmItem<*>> = mutableListOf()
        when {
            // step 8 fits the new item to the first item of the current list
            step == 8 -> filterStep9(current, algorithm, afterFiltered)
            // Reached only when step is not 8, so at step 8 a SlotItem is matched by its notation
            // instead.
            algorithm is SlotItem -> filterStep3(current.algorithms, algorithm, afterFiltered)
            else -> afterFiltered.add(algorithm)
        }
        return when {
            afterFiltered.isEmpty() -> ShowAlgorithmResult(afterFiltered, false)
            // The !! holds because isNullOrEmpty was just checked, and the parse check runs only
            // for a non-empty filtered list.
            !serialization.isNullOrEmpty() && step == 8 -> checkParseError(
                current,
                afterFiltered,
                serialization!!
            )

            else -> ShowAlgorithmResult(afterFiltered, true)
        }
    }

    private fun checkParseError(
        current: AlgorithmList,
        afterFiltered: MutableList<AlgorithmItem<*>>,
        serialization: String,
    ): ShowAlgorithmResult {
        // Candidates go after the existing items, so the serialization is tested against the list
        // as it would look once they are added.
        val newList = AlgorithmList(current.algorithms + afterFiltered)
        // used to determine if the final algorithm is correct
        val correct = newList.applySerialization(serialization) != null
        return if (correct) {
            ShowAlgorithmResult(afterFiltered, true)
        } else {
            // On failure all candidates are dropped, not only the last one.
            ShowAlgorithmResult(emptyList(), false)
        }
    }

    /**
     * Adds the slot item only while a type C finger is still open
     */
    private fun filterStep3(
        algorithms: List<AlgorithmItem<*>>,
        algorithm: SlotItem,
        afterFiltered: MutableList<AlgorithmItem<*>>,
    ) {
        // Running balance, +1 per TypeCFinger and -1 per SlotItem; for example [TypeCFinger,
        // SlotItem, TypeCFinger] gives 1, so the slot is accepted, while an empty list gives 0 and
        // rejects it.
        val count = algorithms.fold(0) { acc, algo ->
            when (algo) {
                is TypeCFinger -> acc + 1
                is SlotItem -> acc - 1
                else -> acc
            }
        }
        if (count > 0) {
            afterFiltered.add(algorithm)
        }
    }

    /**
     * Fits the new item to the first item of the current list
     */
    private fun filterStep9(
        current: AlgorithmList,
        algorithm: AlgorithmItem<*>,
        afterFiltered: MutableList<AlgorithmItem<*>>,
    ) {
        // First notation of the current list, unwrapping one Group level to its first member; null
        // for an empty list or an empty Group.
        val topAlg = current.algorithms.firstOrNull()?.algorithm.run {
            when (this) {
                is Group -> algorithms.firstOrNull()
                else -> this
            }
        }
        var bottomAlg: Notation? = algorithm.algorithm
        when {
            topAlg == null -> {
                // Empty current list: separators and groups go in bare, while anything else is
                // bracketed by a TypeCFinger and a PlainAlgorithm.
                when (bottomAlg) {
                    is MoveSequence,
                    is Group -> afterFiltered.add(algorithm)

                    else -> {
                        afterFiltered.addAll(
                            listOf(TypeCFinger(), algorithm, PlainAlgorithm())
                        )
                    }
                }
            }

            else -> {
                // Unwraps one Group level the same way as topAlg, so an empty Group becomes null
                // and is added as it stands.
                bottomAlg = when (bottomAlg) {
                    is Group -> bottomAlg.algorithms.firstOrNull()
                    else -> bottomAlg
                }
                bottomAlg.also {
                    // Each case accepts the item only after one particular preceding notation; any
                    // other pairing adds nothing and leaves the result empty.
                    when (it) {
                        null -> afterFiltered.add(algorithm)
                        is MoveSequence -> {
                            when (topAlg) {
                                is CloseParen -> afterFiltered.add(algorithm)
                            }
                        }

                        is CloseParen -> {
                            when (topAlg) {
                                is MoveSequence -> afterFiltered.add(algorithm)
                            }
                        }

                        is OpenParen -> afterFiltered.run {
                            if (topAlg is MoveSequence) {
                                add(algorithm)
                            }
                        }

                        is Turn -> afterFiltered.run {
                            // A Turn after a MoveSequence gets three items (a TypeCFinger, the
                            // Turn, then a PlainAlgorithm); after a Comma it is followed by
                            // SlotItem(1); after an OpenParen it is followed by a PlainAlgorithm;
                            // after anything else it is rejected.
                            when (topAlg) {
                                is MoveSequence -> addAll(
                                    listOf(TypeCFinger(), algorithm, PlainAlgorithm())
                                )

                                is Comma -> addAll(listOf(algorithm, SlotItem(1)))
                                is OpenParen -> addAll(listOf(algorithm, PlainAlgorithm()))
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }
}
