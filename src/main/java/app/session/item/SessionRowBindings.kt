package app.session.item

import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData
import app.work.rx.initAndDispose
import io.reactivex.disposables.CompositeDisposable

/**
 * Binds a part of the state, picked by selector, to onDiff.
 */
internal fun <M : ViewModelState, T> ViewModelBinder<M>.bindData(selector: (M) -> T, onDiff: (T) -> Unit) =
    bindData(getter = selector, action = onDiff)

/**
 * Binds a session row, whose state is always an ItemSessionModel, for as long as the
 * disposables last.
 */
@Suppress("UNCHECKED_CAST")
internal fun bindWidgetObservable(
    viewModel: StatePresenter<*>,
    disposables: CompositeDisposable,
    init: ViewModelBinder<ItemSessionModel>.() -> Unit
) = (viewModel as StatePresenter<ItemSessionModel>).initAndDispose(disposables, init)

/** The number of objects the query matches. */
internal fun io.objectbox.query.Query<*>.f(): Long = count()

/**
 * A query over the objects of type T in the given user's store.
 */
internal inline fun <reified T> app.box.meta.StoreManager.openStore(
    storeName: String?,
    swipe: Boolean
): io.objectbox.query.QueryBuilder<T> = openStore(storeName, swipe).boxFor(T::class.java).query()
