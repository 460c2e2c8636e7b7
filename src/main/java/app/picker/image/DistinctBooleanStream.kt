/*
 * Filters a Boolean stream so that only changed values are passed on.
 */
package app.picker.image

import io.reactivex.Observable

object DistinctBooleanStream : (Observable<Boolean>) -> Observable<Boolean> {
    override fun invoke(p1: Observable<Boolean>): Observable<Boolean> {
        return p1.distinctUntilChanged()
    }
}
