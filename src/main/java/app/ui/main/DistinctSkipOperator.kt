/*
 * Drops repeated values in a row and then the first remaining value. Example: 1,1,3,3,2 becomes
 * 3,2.
 */
package app.ui.main

import io.reactivex.Observable

object DistinctSkipOperator: Function1<Observable<Int>, Observable<Int>> {
    override fun invoke(p1: Observable<Int>): Observable<Int> {
        return p1.distinctUntilChanged().skip(1)
    }
}
