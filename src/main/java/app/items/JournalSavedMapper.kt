/*
 * Turns any JournalUpdated event into a RefreshEvent, ignoring its contents, so the Github item
 * reloads its time.
 */
package app.items

import app.event.JournalUpdated
import app.event.RefreshEvent
import app.store2.ViewAction
import io.reactivex.functions.Function

object JournalSavedMapper : Function<JournalUpdated, ViewAction> {
    override fun apply(t: JournalUpdated): ViewAction {
        return RefreshEvent
    }
}
