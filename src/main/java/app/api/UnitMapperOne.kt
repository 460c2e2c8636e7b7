/*
 * Discards any input and returns Unit, leaving only the signal that a value arrived.
 */
package app.api

import io.reactivex.functions.Function

object UnitMapperOne : Function<Any, Unit> {
    override fun apply(t: Any) = Unit
}
