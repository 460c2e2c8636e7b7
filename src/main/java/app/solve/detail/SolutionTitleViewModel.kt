/*
 * Item view model whose state is always the title model built at construction.
 */
package app.solve.detail

import app.store.list.ItemViewModel
import app.store2.ViewModelState

class SolutionTitleViewModel(id: String, puzzle: Int, scramble: String) : ItemViewModel<ViewModelState>() {
  val titleModel = ItemSolveSolutionTitleModel(id, puzzle, scramble)

  override val state: ViewModelState
    get() = titleModel
}
