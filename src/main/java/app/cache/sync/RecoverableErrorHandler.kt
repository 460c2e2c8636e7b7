/*
 * Lets a stream recover from a not-found failure by emitting one empty list; any other error is
 * rethrown, so the stream still fails.
 */
package app.cache.sync

import app.flow.isNotFound
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object RecoverableErrorHandler : Function<Throwable, Observable<List<Nothing>>> {
    override fun apply(e: Throwable): Observable<List<Nothing>> =
        if (e.isNotFound) Observable.just(emptyList()) else throw e
}
