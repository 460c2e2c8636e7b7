/*
 * Connects CachedListPresenter to a BaseListPresenter screen. Rows, header rows and page size come
 * from the screen's loadItems, getRefreshEvents and getPageSize. The screen's getEvents and
 * getResultEvents streams are merged into the incoming events and mutations before the base class
 * transforms them.
 */
package app.list.request

import app.request.BaseRequest
import app.store.list.ItemViewModel
import app.store2.IMutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

class ModelRequestPresenter<M>(
    private val presenter: BaseListPresenter<M>,
    request: BaseRequest<M>,
    enabled: Boolean,
    isDefault: Boolean
) : CachedListPresenter<M>(request, enabled, isDefault) {

    override fun createItems(page: Int, model: M): Observable<out ItemViewModel<out ViewModelState>> =
        presenter.loadItems(page, model)

    override fun transformEvents(event: Observable<ViewAction>): Observable<ViewAction> =
        super.transformEvents(Observable.merge(event, presenter.getEvents()))

    override fun transformMutations(mutation: Observable<IMutation>): Observable<IMutation> =
        super.transformMutations(Observable.merge(mutation, presenter.getResultEvents()))

    override fun header(forceRefresh: Boolean): Observable<out ItemViewModel<out ViewModelState>> =
        presenter.getRefreshEvents(forceRefresh)

    override fun pageSize(): Int =
        presenter.getPageSize()
}
