/*
 * Maps any Long, such as a count, to Unit and discards its value.
 */
package app.migration

import io.reactivex.functions.Function

object UnitMapper : Function<Long, Unit> {
    override fun apply(it: Long) {}
}
