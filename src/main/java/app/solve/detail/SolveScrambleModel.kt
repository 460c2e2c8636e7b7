/*
 * Item view model carrying a fixed scramble string, with an empty state.
 */
package app.solve.detail

import app.flow.model.EmptyState
import app.store.list.ItemViewModel
import app.store2.ViewModelState

internal class SolveScrambleModel(val scramble: String) : ItemViewModel<ViewModelState>() {
    override val state: ViewModelState = EmptyState()
}
