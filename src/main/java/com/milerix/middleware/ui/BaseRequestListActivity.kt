package com.milerix.middleware.ui

import app.list.request.ActivityRequestPresenter
import app.request.BaseRequest
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import com.milerix.base.ui.BaseListActivity
import io.reactivex.Observable

abstract class BaseRequestListActivity<M> : BaseListActivity<ListPresenter>() {

    val autoLoad = true

    override fun createModel(): ListPresenter {
        // The presenter reads isAutoLoad(), not autoLoad, so subclasses change auto-loading by
        // overriding that method.
        return ActivityRequestPresenter(this, createDataSource() as BaseRequest<Any?>, isAutoLoad())
    }

    /**
     * autoLoad is a plain val that is always true, so overriding this method is the only way to
     * turn auto-loading off.
     */
    open fun isAutoLoad(): Boolean = autoLoad

    /**
     * Each default emits nothing and completes, so a subclass overrides only the streams it uses.
     */
    open fun createPageRequest(forward: Boolean): Observable<ItemViewModel<out ViewModelState>>
            = Observable.empty()

    open fun createActionRequest(): Observable<ViewAction>
            = refreshActions()

    /**
     * The view actions (such as Refresh) a screen sends its list; given as createActionRequest,
     * refreshActions or createRefreshRequest.
     */
    open fun refreshActions(): Observable<ViewAction> = createRefreshRequest()

    open fun createRefreshRequest(): Observable<ViewAction> = Observable.empty()

    open fun createLoadMoreRequest(): Observable<Mutation>
            = Observable.empty()

    abstract fun createDataSource(): BaseRequest<M>

    open fun pageSize() = 10

    /**
     * The row or rows (item view models) that one loaded entry becomes.
     */
    abstract fun loadPage(pageIndex: Int, dataSource: M): Observable<*>

    /**
     * The delegate of a row; list screens give it as createItemDelegate, createAdapter or
     * createDelegate.
     */
    override fun createItemDelegate(m: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> = createAdapter(m)

    open fun createAdapter(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> = createDelegate(viewModel)

    open fun createDelegate(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> =
        throw IllegalStateException("${javaClass.name} gives no item delegate")
}
