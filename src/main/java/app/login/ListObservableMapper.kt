package app.login

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Flattens a list into one emission per element; an empty list emits nothing.
 */
internal object ListObservableMapper : Function<List<Any>, Observable<Any>> {
    override fun apply(it: List<Any>): Observable<Any> {
        return Observable.fromIterable(it)
    }
}
