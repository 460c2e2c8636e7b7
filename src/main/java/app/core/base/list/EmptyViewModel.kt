package app.core.base.list

import app.store.list.ItemViewModel
import app.store2.ViewModelState

/**
 * A row without content, e.g. the space a list leaves for a header drawn over it.
 */
class EmptyViewModel : ItemViewModel<EmptyViewModel.EmptyState>() {

    class EmptyState : ViewModelState

    override val state = EmptyState()
}
