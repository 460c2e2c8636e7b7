/*
 * Splits an emitted list into a stream that emits each element separately, in order.
 */
package app.cache.sync

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ListWrapMapper : Function<List<Any>, Observable<Any>> {
    override fun apply(t: List<Any>): Observable<Any> = Observable.fromIterable(t)
}
