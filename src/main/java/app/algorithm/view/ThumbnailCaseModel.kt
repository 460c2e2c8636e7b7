/*
 * A list item view model for a case thumbnail. Its state is a ThumbnailState built from the
 * serialization and the header case.
 */
package app.algorithm.view

import app.flow.algorithm.AlgorithmCase2
import app.store2.ViewModelState
import app.store.list.ItemViewModel

class ThumbnailCaseModel(
        serialization: String,
        header: AlgorithmCase2
) : ItemViewModel<ViewModelState>() {
    override val state = ThumbnailState(serialization, header)
    /**
     * Another name for the same state object that initialState returns.
     */
    val model get() = state

    override fun initialState(): ViewModelState {
        return state
    }
}
