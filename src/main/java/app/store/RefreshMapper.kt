/*
 * Expands each Start2 into UnitEvent followed by Closed. Concat keeps that order, so Closed, which
 * ScramblePresenter answers by restoring or fetching a scramble, always comes second.
 */
package app.store

import app.event.Closed
import app.event.Start2
import app.event.UnitEvent
import app.store2.ViewAction
import io.reactivex.Observable
import io.reactivex.functions.Function

object RefreshMapper : Function<Start2, Observable<ViewAction>>
{
    override fun apply(event : Start2) : Observable<ViewAction>
    {
        return Observable.concat(Observable.just<ViewAction>(UnitEvent), Observable.just<ViewAction>(Closed))
    }
}
