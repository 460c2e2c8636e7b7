package app.work.rx

import android.view.View
import app.store2.ObservableBinder
import app.store2.StatePresenter
import app.store2.ViewAction
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * initAndDispose under the short name the create-room screen uses.
 */
inline fun <M : ViewModelState> StatePresenter<M>.r(disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
        initAndDispose(disposables, init)

/**
 * initAndDisposeWith under the short name the create-room screen uses.
 */
inline fun <M : ViewModelState> StatePresenter<M>.t(disposables: CompositeDisposable, init: ObservableBinder.() -> Any) =
        initAndDisposeWith(disposables, init)

/**
 * bindData for a getter that reads the presenter's concrete state S.
 */
@Suppress("UNCHECKED_CAST")
fun <M : ViewModelState, S : M, T> ViewModelBinder<M>.b(getter: (S) -> T, action: (T) -> Unit,
                                                         transform: ((Observable<T>) -> Observable<T>)?) =
        bindData(getter as (M) -> T, action, transform)

/**
 * bindWidgetObservable under the short name the create-room screen uses.
 */
fun <T, V : View> ObservableBinder.a(observable: (V) -> Observable<T>, widget: V, action: (T) -> ViewAction) =
        bindWidgetObservable(observable, widget, action)
