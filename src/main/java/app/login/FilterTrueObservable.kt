/*
 * Narrows a boolean stream to its true values using TrueFilter.
 */
package app.login

import io.reactivex.Observable

object FilterTrueObservable : (Observable<Boolean>) -> Observable<Boolean> {
    override fun invoke(value: Observable<Boolean>): Observable<Boolean> = value.filter(TrueFilter)
}
