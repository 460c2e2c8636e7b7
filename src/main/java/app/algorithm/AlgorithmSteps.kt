package app.algorithm

import puzzle.cube.notation.Notation

/**
 * The items of the list, one per step, under the name the puzzle state listener reads.
 */
val AlgorithmList.steps: List<AlgorithmItem<*>>
    get() = algorithms

/**
 * The notation the item holds.
 */
fun AlgorithmItem<*>.toAlgorithm(): Notation = algorithm
