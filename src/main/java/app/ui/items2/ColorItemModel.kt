/*
 * Gives colour rows a view model whose default state is an EmptyDataSource and which carries the
 * checkVip flag read by ColorViewBinder.
 */
package app.ui.items2

import app.solve.input.EmptyDataSource
import app.store.list.ItemViewModel
import app.store2.ViewModelState

open class ColorItemModel(
        val checkVip: Boolean
) : ItemViewModel<ViewModelState>() {
    val model: ViewModelState = EmptyDataSource()

    override fun defaultModel(): ViewModelState = model
}
