package app.store.list

import app.store2.ViewModelState

/**
 * State of a list presenter: its rows, whether a refresh or a page load is running, and the
 * trailing state row (header) that shows loading or the end of the list when hasHeader is set.
 */
class ListModel(
    var items: List<ItemViewModel<*>> = emptyList(),
    val hasHeader: Boolean = false,
    val hasMore: Boolean = false
) : ViewModelState {

    var refreshing: Boolean = false

    var loadingMore: Boolean = false

    var header: SingleStatePresenter? = null

    fun isLoading(): Boolean = loadingMore

}
