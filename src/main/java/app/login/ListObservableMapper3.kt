package app.login

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * One emission per list element; an empty list completes at once.
 */
internal object ListObservableMapper3 : Function<List<Any>, Observable<Any>> {
    override fun apply(it: List<Any>): Observable<Any> {
        return Observable.fromIterable(it)
    }
}
