/*
 * Rx Function that returns its input unchanged, for steps needing no mapping.
 */
package app.api

import io.reactivex.functions.Function

object IdentityMapper : Function<Any, Any> {
    override fun apply(it: Any) = it
}
