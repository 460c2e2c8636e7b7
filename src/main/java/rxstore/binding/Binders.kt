/*
 * Re-exports app.work.rx binding helpers under this package as inline extensions that pass their
 * arguments on unchanged; besides the helpers kit.rx.Binders has, it adds bindWidgetAction and
 * initAndCollectList.
 */
package rxstore.binding

import android.view.View
import app.store2.ObservableBinder
import app.store2.StatePresenter
import app.store2.ViewAction
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData as rxBindData
import app.work.rx.bindWidgetAction as rxBindWidgetAction
import app.work.rx.initAndCollectList as rxInitAndCollectList
import app.work.rx.initAndDispose as rxInitAndDispose
import app.work.rx.initAndDisposeWith as rxInitAndDisposeWith
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The lambdas are noinline because they are handed on to another function as values, which an
 * inlined lambda cannot be.
 */
inline fun <M : ViewModelState, T> ViewModelBinder<M>.bindData(noinline getter: (M) -> T, noinline action: (T) -> Unit,
                                                               noinline transform: ((Observable<T>) -> Observable<T>)? = null) =
    rxBindData(getter, action, transform)

/**
 * Unlike bindWidgetObservable, the action takes no argument and returns nothing, so the stream's
 * values never reach it.
 */
inline fun <T, V : View> ObservableBinder.bindWidgetAction(noinline observable: (V) -> Observable<T>, widget: V,
                                                           noinline action: () -> Unit) =
    rxBindWidgetAction(observable, widget, action)

/**
 * Takes no CompositeDisposable, unlike the two calls below, and init's receiver is an
 * ObservableBinder.
 */
inline fun <M : ViewModelState> StatePresenter<M>.initAndCollectList(init: ObservableBinder.() -> Unit) = rxInitAndCollectList(init)

inline fun <M : ViewModelState> StatePresenter<M>.initAndDispose(disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
    rxInitAndDispose(disposables, init)

/**
 * initAndDispose gives init a ViewModelBinder of the state; this one gives it an ObservableBinder.
 */
inline fun <M : ViewModelState> StatePresenter<M>.initAndDisposeWith(disposables: CompositeDisposable, init: ObservableBinder.() -> Any) =
    rxInitAndDisposeWith(disposables, init)
