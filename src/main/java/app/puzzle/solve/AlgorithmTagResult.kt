/*
 * Data pair of an AlgorithmTag and a puzzle type, either of which may be null.
 */
package app.puzzle.solve

import com.milerix.app.box.AlgorithmTag

data class AlgorithmTagResult(
    val tag: AlgorithmTag?,
    val puzzleType: Int?
)
