package app.room.item

import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData as bindValue
import io.reactivex.Observable

/**
 * Binds the value getter reads from the row's RoomItemModel (or other concrete state S) to action,
 * which receives the value as this.
 */
@Suppress("UNCHECKED_CAST")
fun <M : ViewModelState, S : M, T> ViewModelBinder<M>.bindData(getter: (S) -> T, action: T.() -> Unit,
                                                                transform: ((Observable<T>) -> Observable<T>)?) =
        bindValue(getter as (M) -> T, action, transform)
