/*
 * Drops the first value the upstream emits and passes every later one unchanged.
 */
package app.algorithm.sq1.color

import io.reactivex.Observable

object SkipFirstTransform : (Observable<Boolean>) -> Observable<Boolean>
{
    override fun invoke(upstream: Observable<Boolean>): Observable<Boolean> {
        return upstream
            .skip(1)
    }
}
