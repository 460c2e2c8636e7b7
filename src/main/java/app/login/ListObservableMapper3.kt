/*
 * Emits each element of the incoming value in order; a value that is not a List fails the cast.
 */
package app.login

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ListObservableMapper3 : Function<Any, Observable<Any>> {
    override fun apply(it: Any): Observable<Any> {
        return Observable.fromIterable(it as List<Any>)
    }
}
