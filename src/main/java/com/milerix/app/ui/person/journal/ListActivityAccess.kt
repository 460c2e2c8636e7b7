package com.milerix.app.ui.person.journal

import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.store2.ViewModelState
import com.milerix.base.ui.BaseListActivity
import io.reactivex.disposables.CompositeDisposable

/** The rows the list shows now. */
val BaseListActivity<*>.model: List<ItemViewModel<out ViewModelState>>
    get() = getModelItems()

/** The presenter of the list. */
val <T : ListPresenter> BaseListActivity<T>.presenter: T
    get() = getModel()

/** The subscriptions that end with the screen. */
fun BaseListActivity<*>.getDisposables(): CompositeDisposable = disposables

/** The current state of a list row. */
val ItemViewModel<*>.model: ViewModelState
    get() = currentModel()
