/*
 * Emits each file of the list in order; an empty list simply completes.
 */
package app.api

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

object ListToObservable : Function<List<File>, Observable<File>> {

    override fun apply(t: List<File>): Observable<File> {
        return Observable.fromIterable(t)
    }
}
