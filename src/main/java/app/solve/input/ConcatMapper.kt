/*
 * Ignores the incoming Long and returns the first stream followed by the second, which is
 * subscribed only after the first completes.
 */
package app.solve.input

import app.store2.Mutation
import io.reactivex.Observable
import io.reactivex.functions.Function

class ConcatMapper(
    private val first: Observable<Mutation>,
    private val second: Observable<Mutation>
) : Function<Long, Observable<Mutation>> {
    override fun apply(it: Long): Observable<Mutation> = Observable.concat(first, second)
}
