package com.milerix.app.ui.algorithm

import app.algorithm.dao.AlgorithmCaseDao
import app.algorithmlist.AlgorithmCaseSource
import app.feed.list.BaseListViewModel
import app.request.CacheBackedRequest
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.store2.ViewModelState
import com.milerix.base.ui.BaseListActivity
import io.objectbox.Property
import io.objectbox.query.QueryBuilder
import io.reactivex.Observable

/** The rows the list screen shows. */
val BaseListActivity<*>.items: List<ItemViewModel<out ViewModelState>> get() = getModelItems()

/** The list presenter of the screen. */
val BaseListActivity<*>.source: ListPresenter get() = getModel()

/** The list presenter behind the screen's view model. */
val BaseListViewModel<*>.source: ListPresenter get() = recyclerViewModel

/** What a row lists; the algorithm editor picks its algorithm rows out by type. */
val ItemViewModel<*>.data: Any get() = this

/** The current list state of the case's algorithm list. */
val AlgorithmCaseSource.listModel: ViewModelState get() = currentModel

/** Rows whose property equals the value. */
fun <T> QueryBuilder<T>.D(property: Property<T>, value: String): QueryBuilder<T> = equal(property, value)

/** The case with this key (sid), soft-deleted ones included. */
fun AlgorithmCaseDao.getUniqueAC(key: String) = findUnique(key)

/** Runs the request. */
fun <T> CacheBackedRequest<T>.activateSync(): Observable<T> = request()
