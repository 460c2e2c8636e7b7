/*
 * Finishes the event's activity on each update result, whatever its value; the event must be an
 * ActivityHolder.
 */
package app.profile.edit

import app.event.ActivityHolder
import app.store2.ViewAction
import io.reactivex.functions.Consumer

internal class FinishOnSuccessConsumer(private val event: ViewAction) : Consumer<Boolean> {
    override fun accept(success: Boolean) {
        (event as ActivityHolder).activity.finish()
    }
}
