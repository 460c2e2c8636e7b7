/*
 * Narrows a Boolean stream to its true values by applying IsTrueFilter.
 */
package app.room.ui

import io.reactivex.Observable

object FilterTrueFunction : (Observable<Boolean>) -> Observable<Boolean> {
    override fun invoke(obs: Observable<Boolean>): Observable<Boolean> {
        return obs.filter(IsTrueFilter)
    }
}
