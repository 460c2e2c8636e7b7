/*
 * Maps any value to Unit and drops its contents, keeping just the notification that a value
 * arrived.
 */
package app.api

import io.reactivex.functions.Function

object UnitMapperTwo : Function<Any, Unit> {
    override fun apply(t: Any) = Unit
}
