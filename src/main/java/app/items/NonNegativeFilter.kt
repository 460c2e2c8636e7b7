/*
 * Stream transformer that keeps only the values passing NonNegativePredicate.
 */
package app.items

import io.reactivex.Observable

object NonNegativeFilter : (Observable<Int>) -> Observable<Int> {
    override fun invoke(s: Observable<Int>): Observable<Int> {
        val observable = s.filter(NonNegativePredicate)
        return observable
    }
}
