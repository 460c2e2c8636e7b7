/*
 * Replaces each emitted value with Unit and throws the value itself away.
 */
package app.api

import io.reactivex.functions.Function

object DiscardToUnit : Function<Any, Unit> {
    override fun apply(t: Any) {
        return
    }
}
