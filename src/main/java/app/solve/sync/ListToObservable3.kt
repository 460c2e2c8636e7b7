package app.solve.sync

import io.reactivex.Observable
import io.reactivex.functions.Function

object ListToObservable3 : Function<List<Any>, Observable<Any>> {
    /**
     * An empty list yields no elements.
     */
    override fun apply(list: List<Any>): Observable<Any> {
        // emits each element of the list
        return Observable.fromIterable(list)
    }
}
