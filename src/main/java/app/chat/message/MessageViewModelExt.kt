package app.chat.message

import io.reactivex.Observable

/**
 * The message state. Reducers change it in place, so this is the same instance throughout.
 */
val <T : MessageBase<M>, M> MessageViewModel<T, M>.model: T
    get() = currentModel()

/**
 * The message state, again on every change.
 */
fun <T : MessageBase<M>, M> MessageViewModel<T, M>.modelChanges(): Observable<T> = createModel()
