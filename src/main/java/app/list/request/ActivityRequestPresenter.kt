/*
 * Adapts a BaseRequestListActivity into the cached list presenter. Rows for each loaded model come
 * from the activity's loadPage, header rows from createPageRequest and the page size from the
 * activity. The activity's action and load-more streams are merged into the incoming events and
 * mutations before the base class transforms them.
 */
package app.list.request

import app.request.BaseRequest
import app.store.list.ItemViewModel
import app.store2.IMutation
import app.store2.ViewAction
import app.store2.ViewModelState
import com.milerix.middleware.ui.BaseRequestListActivity
import io.reactivex.Observable

/**
 * doCache is passed to CachedListPresenter as its enabled flag, and isDefault keeps its default.
 */
class ActivityRequestPresenter(
    private val activity: BaseRequestListActivity<*>,
    request: BaseRequest<Any?>,
    doCache: Boolean
) : CachedListPresenter<Any?>(request, doCache) {

    override fun createItems(page: Int, model: Any?): Observable<out ItemViewModel<out ViewModelState>> {
        return (activity as BaseRequestListActivity<Any?>).loadPage(page, model) as Observable<out ItemViewModel<out ViewModelState>>
    }

    override fun transformEvents(event: Observable<ViewAction>): Observable<ViewAction> =
        super.transformEvents(Observable.merge(event, activity.createActionRequest()))

    override fun transformMutations(mutation: Observable<IMutation>): Observable<IMutation> =
        super.transformMutations(Observable.merge(mutation, activity.createLoadMoreRequest()))

    override fun header(forceRefresh: Boolean): Observable<out ItemViewModel<out ViewModelState>> =
        activity.createPageRequest(forceRefresh)

    override fun pageSize(): Int =
        activity.pageSize()
}
