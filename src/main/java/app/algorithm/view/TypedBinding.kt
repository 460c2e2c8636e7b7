package app.algorithm.view

import app.store.list.ItemViewModel
import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.initAndDispose as initAndDisposeAll
import io.reactivex.disposables.CompositeDisposable

/**
 * Binds a row whose view model is declared over ViewModelState with a binder of its actual state
 * type S; the state the row holds is an S, so the binder reads it as one.
 */
@Suppress("UNCHECKED_CAST")
internal fun <S : ViewModelState> ItemViewModel<*>.initAndDispose(disposables: CompositeDisposable, binder: (ViewModelBinder<S>) -> Unit) =
    (this as StatePresenter<S>).initAndDisposeAll(disposables, binder)
