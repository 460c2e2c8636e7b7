package com.milerix.app.ui.algorithm.create

import android.view.View
import app.algorithm.view.GroupIdModel
import app.algorithmlist.AlgorithmListFragment2
import app.event.BackgroundManager
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import io.reactivex.disposables.CompositeDisposable

/** The group of the tapped add-case cell. */
val GroupIdModel.group: String get() = groupId

/** The position in its group of the tapped add-case cell. */
val GroupIdModel.page: Int get() = position

/** What a tap on the row acts on: the row's state at click time. */
fun ItemViewModel<*>.clickEvent(): ViewModelState = currentState()

/** The grid cell size (shorter screen side over the column count) the algorithm lists share. */
var AlgorithmListFragment2.Companion.itemSize: Int
    get() = AlgorithmListFragment2.columnWidth
    set(value) {
        AlgorithmListFragment2.columnWidth = value
    }

/** Screen changes (rotation) reach the listener; see observeScreenChanges. */
fun BackgroundManager.listen(view: View?, disposables: CompositeDisposable, listener: ((Boolean) -> Unit)?) =
    observeScreenChanges(view, disposables, listener)
