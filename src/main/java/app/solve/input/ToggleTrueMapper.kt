/*
 * Maps every Long tick, whatever its value, to SetDelay(true).
 */
package app.solve.input

import app.event.SetDelay
import io.reactivex.functions.Function

object ToggleTrueMapper : Function<Long, SetDelay> {
    override fun apply(t: Long): SetDelay = SetDelay(true)
}
