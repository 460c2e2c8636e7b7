package app.box.casestats

import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData
import io.reactivex.Observable

/**
 * Binds one value of a row's state on the given binder: getter reads it from the state, action
 * takes it as receiver, transform (when given) works on the stream of values.
 */
@Suppress("UNCHECKED_CAST")
fun <M, T> bindData(
    binder: ViewModelBinder<ViewModelState>,
    getter: (M) -> T,
    action: T.() -> Unit,
    transform: ((Observable<T>) -> Observable<T>)?
) = binder.bindData({ getter(it as M) }, { it.action() }, transform)
