package app.work.rx

import android.view.View
import app.store2.ObservableBinder
import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/*
 * The binders of a screen's presenter as plain calls taking the presenter (see initAndDispose and
 * initAndDisposeWith), and the bindings screens add inside them.
 */

fun <M : ViewModelState> bindState(presenter: StatePresenter<M>, disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
    presenter.initAndDispose(disposables, init)

fun <M : ViewModelState> bindViewModel(presenter: StatePresenter<M>, disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
    presenter.initAndDispose(disposables, init)

/**
 * Hands action each value getter reads from the model (see bindData).
 */
fun <M : ViewModelState, T> ViewModelBinder<M>.onState(getter: (M) -> T, action: (T) -> Unit, transform: ((Observable<T>) -> Observable<T>)? = null) =
    bindData(getter, action, transform)

fun <M : ViewModelState> bindActions(presenter: StatePresenter<M>, disposables: CompositeDisposable, init: ObservableBinder.() -> Unit) =
    presenter.initAndDisposeWith(disposables, init)

/**
 * Each emission of observable on view runs action (see bindWidgetAction).
 */
fun <T, V : View> ObservableBinder.bindClicks(observable: (V) -> Observable<T>, view: V, action: () -> Unit) =
    bindWidgetAction(observable, view, action)

/**
 * Hands consumer the value selector reads from each model, after transform (see bindData). The
 * selector may be written for the presenter's concrete model class, and the transform for any
 * element type (it sees the selected values).
 */
@Suppress("UNCHECKED_CAST")
fun <M : ViewModelState, T> ViewModelBinder<M>.bindField(
    selector: (Nothing) -> T,
    consumer: (T) -> Unit,
    transform: ((Nothing) -> Observable<*>)?
) = bindData(selector as (M) -> T, consumer, transform as ((Observable<T>) -> Observable<T>)?)
