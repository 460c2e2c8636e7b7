/*
 * List item model whose initial state is a GroupIdModel holding the group id and list position
 * given at construction.
 */
package app.algorithm.view

import app.store.list.ItemViewModel
import app.store2.ViewModelState

class AddCaseViewModel(groupId: String, position: Int) : ItemViewModel<ViewModelState>() {
    private val groupKey = GroupIdModel(groupId, position)

    override fun initialState(): ViewModelState {
        return groupKey
    }
}
