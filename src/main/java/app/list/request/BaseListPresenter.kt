/*
 * A list screen base whose model is a ModelRequestPresenter built from the subclass's request.
 * That presenter calls back into the screen for rows (loadItems), header rows (getRefreshEvents),
 * page size and extra event and mutation streams. Apart from loadItems, each of these defaults
 * here to an empty stream or a fixed value.
 */
package app.list.request

import app.feed.list.BaseListFragment
import app.request.BaseRequest
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.store2.IMutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

abstract class BaseListPresenter<M> : BaseListFragment<ListPresenter>() {

    val enabled: Boolean = true

    /**
     * The model is built with isDefault false, and isEnabled is read when the model is created.
     */
    override fun createModel(): ListPresenter =
        ModelRequestPresenter(this, createRequest(), isEnabled, false)

    /**
     * Returns the always-true enabled field unless a subclass overrides it.
     */
    protected open val isEnabled: Boolean
        get() = enabled

    protected abstract fun createRequest(): BaseRequest<M>

    abstract fun loadItems(page: Int, model: M): Observable<out ItemViewModel<out ViewModelState>>

    /**
     * The row or rows one loaded entry becomes, under the name some list screens give loadItems;
     * such screens pass loadItems on to it.
     */
    open fun toItem(position: Int, model: M): Observable<out ItemViewModel<out ViewModelState>> =
        throw IllegalStateException("${javaClass.name} gives no rows")

    open fun getRefreshEvents(forceRefresh: Boolean): Observable<out ItemViewModel<out ViewModelState>> =
        Observable.empty()

    open fun getPageSize(): Int = DEFAULT_PAGE_SIZE

    open fun getEvents(): Observable<ViewAction> = Observable.empty()

    open fun getResultEvents(): Observable<IMutation> = Observable.empty()

    companion object {

        private const val DEFAULT_PAGE_SIZE = 10
    }
}
