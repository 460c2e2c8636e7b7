/*
 * Maps any item to Unit, so downstream sees only that an item arrived and not its value.
 */
package app.api

import io.reactivex.functions.Function

object DiscardItemToUnit : Function<Any, Unit> {
    override fun apply(t: Any) {
        return
    }
}
