/*
 * Maps any list, empty or not, to InitTimer(3).
 */
package app.solve.input

import app.event.InitTimer
import io.reactivex.functions.Function

object ResultListMapper : Function<List<*>, InitTimer> {
    override fun apply(t: List<*>): InitTimer = InitTimer(3)
}
