/*
 * List presenter base whose subclasses supply a fixed items2 list, which the request wraps in an
 * ActionRequest, while loading an item just re-emits the given model as a one-item observable.
 */
package app.solve.input

import app.list.request.BaseListPresenter
import app.request.ActionRequest
import app.request.BaseRequest
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import io.reactivex.Observable

abstract class BaseSolveListFragment : BaseListPresenter<ItemViewModel<*>>() {

    abstract val items2: List<ItemViewModel<*>>

    override val isEnabled: Boolean = false

    override fun createRequest(): BaseRequest<ItemViewModel<*>> {
        return ActionRequest {
            items2
        }
    }

    override fun loadItems(index: Int, model: ItemViewModel<*>): Observable<out ItemViewModel<out ViewModelState>> {
        return Observable.just(model)
    }
}
