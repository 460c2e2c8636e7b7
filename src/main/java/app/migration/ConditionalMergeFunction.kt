/*
 * For a paid user, merges the two given streams and emits their items in lists of two. Otherwise
 * it emits only 0L. The session argument is unused.
 */
package app.migration

import app.flow.justObservable
import com.milerix.app.box.AlgorithmSession
import io.reactivex.Observable
import io.reactivex.functions.Function

class ConditionalMergeFunction(
    private val first: Observable<*>,
    private val second: Observable<*>
) : Function<AlgorithmSession, Observable<out Any>> {
    override fun apply(it: AlgorithmSession): Observable<out Any> =
        if (SessionManager.isPaid()) Observable.merge(first, second).buffer(2)
        else 0L.justObservable()
}
