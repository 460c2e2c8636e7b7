/*
 * Maps each value through the wrapped event's handler, so the event must be a ViewEvent for the
 * cast to succeed.
 */
package app.store2

import io.reactivex.functions.Function

class ViewEventMapper(val event: ViewEventBinding<*, *>) : Function<Any?, ViewAction> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ViewAction {
        return (event as ViewEvent<Any?, *>).event(value)
    }
}
