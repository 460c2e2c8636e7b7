/*
 * Discards whatever it receives and returns Unit, so only the number of emissions carries
 * information.
 */
package app.account

import io.reactivex.functions.Function

internal object ToUnitMapper : Function<Any, Unit> {
    override fun apply(t: Any) {
    }
}
