/*
 * Boolean preference item that flips its setting each time its events are observed.
 */
package app.ui.items

import android.content.Context
import androidx.annotation.StringRes
import app.event.Setting
import app.event.SetValue
import app.flow.getStringRes
import app.flow.postEvent
import app.store2.Mutation
import io.reactivex.Observable

abstract class PreferenceItem(
    @StringRes content: Int,
    private val prefs: Setting<Boolean>
) : BooleanContentItem(
    content.getStringRes(),
    prefs.get()
) {

    /**
     * The setting is saved and events are posted as soon as observeEvents is called, before any
     * subscription. The emitted value is the negation of the current state.
     */
    override fun observeEvents(context: Context): Observable<Mutation> {
        prefs.set(!currentState().value)
        items().forEach { item -> item.postEvent() }
        return Observable.just<Mutation>(SetValue(!currentState().value))
    }

    /**
     * By default items() returns events(), which is empty, so nothing is posted.
     */
    open fun items(): List<Any> = events()

    open fun events(): List<Any> = emptyList()
}
