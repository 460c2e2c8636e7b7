/*
 * List item model whose initial state is the single AddGroupModel instance created along with it.
 */
package app.algorithm.view

import app.store.list.ItemViewModel
import app.store2.ViewModelState

class AddGroupViewModel : ItemViewModel<ViewModelState>() {
    private val model = AddGroupModel()

    override fun initialState(): ViewModelState {
        return model
    }
}
