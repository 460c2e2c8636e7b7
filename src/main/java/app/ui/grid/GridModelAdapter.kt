/*
 * A view model that owns one ItemAdapter, built from dataSource and createItemBinding on the first
 * read of adapter and reused on every later bind.
 */
package app.ui.grid

import app.feed.list.PagedListModel
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store2.ViewModelState

/**
 *  ItemViewModel that builds a RecyclerView adapter from its data source.
 */
abstract class GridModelAdapter<T, M: ViewModelState> : ItemViewModel<M>() {

    abstract val dataSource: PagedListModel<T>
    abstract fun createItemBinding(model: ItemViewModel<out ViewModelState>): ItemViewDelegate<*,*>

    /**
     * Lazy, so the subclass's abstract dataSource is read only on first use, after construction
     * has finished.
     */
    private val lazyAdapter by lazy {
        ItemAdapter(dataSource, ::createItemBinding).apply {
          autoNotify = false
      }
    }

    val adapter get() = lazyAdapter
}
