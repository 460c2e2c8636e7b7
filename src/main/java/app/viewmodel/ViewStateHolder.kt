/*
 * An item view model whose view state is an EmptyItemModel created with each holder.
 */
package app.viewmodel

import app.picker.image.EmptyItemModel
import app.store.list.ItemViewModel
import app.store2.ViewModelState

class ViewStateHolder : ItemViewModel<ViewModelState>() {
    override val viewState: ViewModelState = EmptyItemModel()
}
