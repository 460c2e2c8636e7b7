package com.milerix.app.ui.room

import app.request.CacheBackedRequest
import app.room.ui.getModel
import io.reactivex.Observable

/**
 * Starts the request, as execute() does.
 */
fun <T> CacheBackedRequest<T>.buildRequest(): Observable<T> = execute()

/**
 * The toolbar title, through the base activity's accessors.
 */
var com.milerix.base.base.BaseActivity<*, *>.toolbarTitle: String?
    get() = getToolbarTitle()
    set(value) = setToolbarTitle(value)

/**
 * The presenter's current model.
 */
fun app.room.ui.CreateRoomPresenter.f() = getModel()

/**
 * Tab title colours: normal for unselected tabs, selected for the current one.
 */
fun com.google.android.material.tabs.TabLayout.n(normal: Int, selected: Int) = setTabTextColors(normal, selected)

/**
 * subscribeThemeDefault without a disposables container: action runs once with the current theme.
 */
fun subscribeThemeDefault(action: app.theme.Theme.() -> Unit) = app.flow.subscribeThemeDefault(null, action)
