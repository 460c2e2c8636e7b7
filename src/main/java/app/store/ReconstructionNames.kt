package app.store

import app.algorithm.AlgorithmList
import app.algorithmlist.PuzzleViewModel
import app.cube.base.Twist

/**
 * For each turn of the unrolled algorithm, the index of the step it belongs to (see
 * PuzzleViewModel.stepIndexes).
 */
fun AlgorithmList.getSteps(): List<Int> = PuzzleViewModel.stepIndexes(this)

/**
 * The model's serialization (Twist.getName).
 */
val Twist<*, *>.name: String? get() = getName()
