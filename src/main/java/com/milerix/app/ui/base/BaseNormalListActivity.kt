package com.milerix.app.ui.base

import com.milerix.app.R
import app.request.ActionRequest
import app.request.BaseRequest
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import app.ads.AdManager
import io.reactivex.Observable

abstract class BaseNormalListActivity : com.milerix.middleware.ui.BaseRequestListActivity<ItemViewModel<out ViewModelState>>() {

    override val layoutId: Int
        get() = R.layout.activity_base_list_no_refresh

    /**
     * All items come from one loadModels call wrapped in an ActionRequest, not from paged
     * requests.
     */
    override fun createDataSource(): BaseRequest<ItemViewModel<out ViewModelState>> {
        return ActionRequest {
            loadModels()
        }
    }

    /**
     * The rows of the list; list screens give them as loadModels or as createModels.
     */
    open fun loadModels(): List<ItemViewModel<out ViewModelState>> = createModels()

    open fun createModels(): List<ItemViewModel<out ViewModelState>> = emptyList()

    /**
     * Every page goes through wrapModel, which by default emits the item unchanged as a
     * single-item Observable.
     */
    override fun loadPage(page: Int, data: ItemViewModel<out ViewModelState>): Observable<*> {
        return wrapModel(data)
    }

    open fun wrapModel(model: ItemViewModel<out ViewModelState>): Observable<*> {
        return Observable.just(model)
    }
    
    /**
     * Row clicks, under the name some list screens give them.
     */
    override fun bindItemClicks(adapter: app.store.list.ItemAdapter) = bindAdapterClicks(adapter)

    open fun bindAdapterClicks(adapter: app.store.list.ItemAdapter) {}

    /**
     * The list actions a screen sends from outside the list (such as removing a row), under the
     * name some list screens give them.
     */
    override fun createRefreshRequest(): Observable<app.store2.ViewAction> = deleteObservable

    open val deleteObservable: Observable<app.store2.ViewAction>
        get() = Observable.empty()

    override fun onViewsReady() {
        super.onViewsReady()
        AdManager.showInterstitialIfReady(0)
    }

    override fun isAutoLoad(): Boolean {
        return false
    }
}
