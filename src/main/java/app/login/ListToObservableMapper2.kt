/*
 * Flattens a list into an observable of its elements in order; an empty list completes without
 * emitting.
 */
package app.login

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object ListToObservableMapper2 : Function<List<Any>, ObservableSource<Any>> {
    override fun apply(t: List<Any>): ObservableSource<Any> {
        return Observable.fromIterable(t)
    }
}
