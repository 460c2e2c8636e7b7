/*
 * Turns any LoginChangedEvent into ClearEvent, and ScramblePresenter's reducer answers that by
 * rereading its display flags from the timer settings.
 */
package app.store

import app.event.ClearEvent
import app.storage.LoginChangedEvent
import io.reactivex.functions.Function

object ProfileMapper : Function<LoginChangedEvent, ClearEvent>
{
    override fun apply(event : LoginChangedEvent) : ClearEvent
    {
        return ClearEvent
    }
}
