/*
 * Expands a list into a stream of its elements. Input that is not a List fails the cast.
 */
package app.login

import io.reactivex.Observable
import io.reactivex.functions.Function

object ListToObservableMapper : Function<Any, Observable<Any>> {
    override fun apply(value: Any): Observable<Any> {
        return Observable.fromIterable(value as List<Any>)
    }
}
