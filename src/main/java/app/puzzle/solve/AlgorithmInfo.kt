/*
 * Plain holder that pairs an id and a remark with an AlgorithmList.
 */
package app.puzzle.solve

import app.algorithm.AlgorithmList

class AlgorithmInfo(
    val id: String,
    val algorithm: AlgorithmList,
    val remark: String
)
