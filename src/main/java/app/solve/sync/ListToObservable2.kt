/*
 * Flattens a list into an Observable that emits its elements in list order, then completes;
 * instance is shared.
 */
package app.solve.sync

import io.reactivex.Observable
import io.reactivex.functions.Function

class ListToObservable2<T> : Function<MutableList<T>, Observable<T>> {
    override fun apply(list: MutableList<T>): Observable<T> {
        return Observable.fromIterable(list)
    }

    companion object {
        val instance = ListToObservable2<Any>()
    }
}
