/*
 * Turns a list into an Observable that emits its elements in order. An empty list completes
 * without emitting anything.
 */
package app.solve.sync

import io.reactivex.Observable
import io.reactivex.functions.Function

object ListToObservable : Function<List<*>, Observable<Any>> {
    override fun apply(list: List<*>) = Observable.fromIterable<Any>(list)
}
