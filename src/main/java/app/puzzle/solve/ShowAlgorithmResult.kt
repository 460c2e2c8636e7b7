/*
 * Data pair of algorithm items of any item type and an enable flag.
 */
package app.puzzle.solve

import app.algorithm.AlgorithmItem

data class ShowAlgorithmResult(
    val value: List<AlgorithmItem<*>>,
    val enable: Boolean
)
