/*
 * Drops only the first value and keeps repeats, unlike DistinctSkipOperator. Example: 2,2,3
 * becomes 2,3.
 */
package app.ui.main

import io.reactivex.Observable

object SkipFirstOperator : Function1<Observable<Int>, Observable<Int>> {
    override fun invoke(p1: Observable<Int>): Observable<Int> {
        return p1.skip(1)
    }
}
