package app.competition.item

import app.store2.ObservableBinder
import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import io.reactivex.disposables.CompositeDisposable

/**
 * bindData as the competition rows give it: the getter reads the state as its receiver (the row
 * state S of the presenter), and the action gets the read value as its receiver.
 */
@Suppress("UNCHECKED_CAST")
internal fun <M : ViewModelState, S : M, T> ViewModelBinder<M>.bindData(getter: S.() -> T, action: T.() -> Unit) =
    bindData(getter = getter as (M) -> T, action = action)

/**
 * The view actions of a row, disposed with the holder.
 */
internal inline fun <M : ViewModelState> StatePresenter<M>.initAndCollect(disposables: CompositeDisposable, init: ObservableBinder.() -> Unit) =
    initAndDisposeWith(disposables, init)

/**
 * initAndDispose for a row binder written against the row's own state type S.
 */
@Suppress("UNCHECKED_CAST")
internal fun <M : ViewModelState, S : M> StatePresenter<M>.initAndDispose(disposables: CompositeDisposable, binder: (ViewModelBinder<S>) -> Unit) =
    initAndDispose(disposables, binder as ViewModelBinder<M>.() -> Unit)
