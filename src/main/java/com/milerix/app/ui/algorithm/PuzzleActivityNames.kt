package com.milerix.app.ui.algorithm

import app.algorithmlist.PuzzleModel
import app.core.AppConstants
import app.feed.rx.ScreenUtils
import app.migration.SessionManager
import app.storage.Prefs
import app.store2.ObservableBinder
import io.reactivex.disposables.CompositeDisposable

/*
 * The names the practice screen (PuzzleActivity) reads, joined to what the app has under other
 * names.
 */

/**
 * The extra holding the list of case ids to practise.
 */
val AppConstants.Data4: String
    get() = DATA4

val ScreenUtils.screenWidth: Int
    get() = screenWidth()

/**
 * The 3D model style may be picked by paying users.
 */
fun SessionManager.isModelStyleEnabled(): Boolean = isPaid()

/**
 * The stored number, or null when none is stored (see readInt).
 */
fun Prefs<Int?>.getOrNull(): Int? = readInt()

val com.milerix.base.base.BaseActivity<*, *>.disposeBag: CompositeDisposable
    get() = disposables

/**
 * Adds the bindings of binder to this one, to be subscribed with them.
 */
fun ObservableBinder.addBinder(binder: ObservableBinder) {
    bindings.addAll(binder.bindings)
}

/**
 * The shown case's id (its key).
 */
val PuzzleModel.caseId: String
    get() = id

/**
 * The shown case's puzzle, as serialized.
 */
val PuzzleModel.puzzle: String
    get() = serialization
