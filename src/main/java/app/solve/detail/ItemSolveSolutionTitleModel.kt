/*
 * Immutable state for a solution title row: the solve id, puzzle and scramble.
 */
package app.solve.detail

import app.store2.ViewModelState

data class ItemSolveSolutionTitleModel(
  val id: String,
  val puzzle: Int,
  val scramble: String
) : ViewModelState
