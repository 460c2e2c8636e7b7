package ui.binding

import android.view.View
import app.store2.BoundModelViewModel
import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData
import app.work.rx.initAndDispose
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/*
 * State and click bindings of a screen's presenter, under the names some screens use.
 */

/**
 * Binds the presenter's model to views (see initAndDispose); the subscriptions go into
 * disposables.
 */
fun <M : ViewModelState> StatePresenter<M>.subscribeState(disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
    initAndDispose(disposables, init)

/**
 * Runs action with the value getter reads from each new model (see bindData).
 */
fun <M : ViewModelState, T> ViewModelBinder<M>.onChange(getter: (M) -> T, action: (T) -> Unit, transform: ((Observable<T>) -> Observable<T>)?) =
    bindData(getter, action, transform)

/**
 * Click bindings that hand the action a value of the presenter's current model.
 */
class ClickBinder<M : ViewModelState>(val presenter: BoundModelViewModel<M>, val disposables: CompositeDisposable)

/**
 * Each click of view runs action with the value getter reads from the model at that moment.
 */
fun <M : ViewModelState, T> ClickBinder<M>.onClick(getter: (M) -> T, view: View, action: (T) -> Unit) {
    disposables.add(view.clicks().subscribe { action(getter(presenter.currentModel())) })
}

fun <M : ViewModelState> BoundModelViewModel<M>.bindClicks(disposables: CompositeDisposable, init: ClickBinder<M>.() -> Unit) {
    ClickBinder(this, disposables).init()
}
