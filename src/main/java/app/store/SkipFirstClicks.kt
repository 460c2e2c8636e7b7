/*
 * Drops the first Int that is emitted and passes every later one through unchanged.
 */
package app.store

import io.reactivex.Observable

object SkipFirstClicks : (Observable<Int>) -> Observable<Int> {

    override fun invoke(source: Observable<Int>): Observable<Int> {
        return source.skip(1)
    }
}
