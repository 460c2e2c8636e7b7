/*
 * Turns a Boolean stream into one that emits the first true value and then completes.
 */
package app.competition

import io.reactivex.Observable

object TakeFirstTrue : (Observable<Boolean>) -> Observable<Boolean> {

    override fun invoke(source: Observable<Boolean>): Observable<Boolean> {
        return source.filter(IsTruePredicate).take(1)
    }
}
