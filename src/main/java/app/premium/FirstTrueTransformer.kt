/*
 * Passes on only the first true value of a Boolean stream and then completes, dropping any false
 * values before it.
 */
package app.premium

import io.reactivex.Observable

object FirstTrueTransformer : (Observable<Boolean>) -> Observable<Boolean> {
    override fun invoke(p1: Observable<Boolean>): Observable<Boolean> = p1.filter(TrueFilter2).take(1)
}
