/*
 * Gives bindData and initAndDispose names in app.binding. Each forwards its arguments unchanged to
 * the app.work.rx function of the same name.
 */
package app.binding

import android.view.View
import app.store2.ObservableBinder
import app.store2.StatePresenter
import app.store2.ViewAction
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData as rxBindData
import app.work.rx.initAndDispose as rxInitAndDispose
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The lambdas are noinline because they are passed on as values. transform defaults to null and is
 * handed on as is.
 */
inline fun <M : ViewModelState, T> ViewModelBinder<M>.bindData(noinline getter: (M) -> T, noinline action: (T) -> Unit,
                                                               noinline transform: ((Observable<T>) -> Observable<T>)? = null) =
    rxBindData(getter, action, transform)

/**
 * init runs with the ViewModelBinder as its receiver, and disposables is passed through as given.
 */
inline fun <M : ViewModelState> StatePresenter<M>.initAndDispose(disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
    rxInitAndDispose(disposables, init)
