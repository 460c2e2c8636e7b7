/*
 * Value pairing a puzzle code with its AlgorithmList, compared field by field.
 */
package app.puzzle.color

import app.algorithm.AlgorithmList

data class PuzzleColorAlgorithm(
    val puzzle: Int,
    val color: AlgorithmList
)
