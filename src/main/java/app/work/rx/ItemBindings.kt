package app.work.rx

import android.view.View
import android.view.ViewGroup
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import io.reactivex.disposables.CompositeDisposable

/**
 * A plain holder for the inflated row, as ItemBinder.createViewHolder gives it; delegates that
 * style the row first return this last.
 */
fun defaultViewHolder(view: View, parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)

fun newViewHolder(view: View, parent: ViewGroup): ItemViewHolder = defaultViewHolder(view, parent)

/**
 * initAndDispose and initAndDisposeWith for binders given as objects: the state bindings and the
 * view actions of a row, both disposed with the holder.
 */
fun <M : ViewModelState> StatePresenter<M>.bindState(disposables: CompositeDisposable, binder: (ViewModelBinder<M>) -> Unit) =
    initAndDispose(disposables, binder)

fun <M : ViewModelState> StatePresenter<M>.bindActions(disposables: CompositeDisposable, binder: (ObservableBinder) -> Unit) =
    initAndDisposeWith(disposables, binder)
