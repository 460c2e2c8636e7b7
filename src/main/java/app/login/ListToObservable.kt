/*
 * Rx flat-map function that emits each list element in order; an empty list completes at once.
 */
package app.login

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ListToObservable : Function<List<Any>, Observable<Any>> {
    override fun apply(it: List<Any>): Observable<Any> {
        return Observable.fromIterable(it)
    }
}
