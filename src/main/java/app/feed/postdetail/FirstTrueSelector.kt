/*
 * Narrows a Boolean stream to its first true value, then completes.
 */
package app.feed.postdetail

import io.reactivex.Observable

object FirstTrueSelector : (Observable<Boolean>) -> Observable<Boolean> {
    override fun invoke(it: Observable<Boolean>): Observable<Boolean> {
        return it.filter(TruePredicate).take(1L)
    }
}
