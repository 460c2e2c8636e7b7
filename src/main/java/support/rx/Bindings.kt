/*
 * Forwards four presenter binding extensions, unchanged, to the app.work.rx functions imported
 * under aliases, which keep the targets apart from these same-named functions. Each is inline, so
 * its body lands at the call site, and every lambda passed on as a value is marked noinline.
 */
package support.rx

import android.view.View
import app.store2.ObservableBinder
import app.store2.StatePresenter
import app.store2.ViewAction
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.work.rx.bindData as bindModelData
import app.work.rx.bindWidgetObservable as bindWidget
import app.work.rx.initAndDispose as initModel
import app.work.rx.initAndDisposeWith as initActions

/** The presenter bindings of app.work.rx under the package these screens import. */
inline fun <M : ViewModelState> StatePresenter<M>.initAndDispose(disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
        initModel(disposables, init)

/**
 * The init block has ObservableBinder as its receiver and returns Any, so its last expression need
 * not be Unit.
 */
inline fun <M : ViewModelState> StatePresenter<M>.initAndDisposeWith(disposables: CompositeDisposable, init: ObservableBinder.() -> Any) =
        initActions(disposables, init)

/**
 * The null default is filled in here, so callers may leave transform out.
 */
inline fun <M : ViewModelState, T> ViewModelBinder<M>.bindData(noinline getter: (M) -> T, noinline action: (T) -> Unit,
                                                               noinline transform: ((Observable<T>) -> Observable<T>)? = null) =
        bindModelData(getter, action, transform)

/**
 * The values of observable(widget) reach action, which turns each into a ViewAction.
 */
inline fun <T, V : View> ObservableBinder.bindWidgetObservable(noinline observable: (V) -> Observable<T>, widget: V,
                                                               noinline action: (T) -> ViewAction) =
        bindWidget(observable, widget, action)
