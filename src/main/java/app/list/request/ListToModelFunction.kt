/*
 * Wraps a built list of rows in the SingleWrapper that CachedListPresenter.request emits after
 * FetchState(true).
 */
package app.list.request

import app.store.list.ItemViewModel
import app.store.list.SingleWrapper
import app.store2.ViewModelState

internal object ListToModelFunction : (List<ItemViewModel<out ViewModelState>>) -> SingleWrapper {
    override fun invoke(
        p1: List<ItemViewModel<out ViewModelState>>
    ): SingleWrapper {
        return SingleWrapper(p1)
    }
}
