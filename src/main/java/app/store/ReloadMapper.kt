/*
 * Emits UnitEvent then Closed for any input, so ScramblePresenter can route several unrelated
 * triggers into one refresh sequence.
 */
package app.store

import app.event.Closed
import app.event.UnitEvent
import app.store2.ViewAction
import io.reactivex.Observable
import io.reactivex.functions.Function

object ReloadMapper : Function<Any, Observable<ViewAction>>
{
    override fun apply(it : Any) : Observable<ViewAction>
    {
        return Observable.concat(Observable.just<ViewAction>(UnitEvent), Observable.just<ViewAction>(Closed))
    }
}
