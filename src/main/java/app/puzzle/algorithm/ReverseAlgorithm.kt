/*
 * Holds two turn lists; finalAlgorithm returns algorithms, and reserve is not read here.
 */
package app.puzzle.algorithm

import puzzle.cube.notation.Turn

data class ReverseAlgorithm(
  val reserve: List<Turn>,
  val algorithms: List<Turn>,
) {
  val finalAlgorithm get() = algorithms
}
