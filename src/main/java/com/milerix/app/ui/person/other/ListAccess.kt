package com.milerix.app.ui.person.other

import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store2.ViewModelState
import com.milerix.base.ui.BaseListActivity

/**
 * The list's model as it stood when the snapshot was taken.
 */
class ListSnapshot(private val model: ListModel) {
  fun value(): ListModel = model
}

/**
 * The presenter of the screen's list.
 */
fun BaseListActivity<*>.presenter(): ListPresenter = getModel()

/**
 * The list's current state; the presenter's model must be a ListModel, or the cast throws.
 */
fun ListPresenter.state(): ListSnapshot = ListSnapshot(currentModel() as ListModel)

/**
 * The row's current state.
 */
fun ItemViewModel<*>.model(): ViewModelState = currentModel()
