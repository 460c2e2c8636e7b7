/*
 * Passes when force is true or when the hold time is at least delayMillis; e.g. with a delay of
 * 300, 300 passes and 299 is dropped.
 */
package app.solve.input

import app.migration.SessionManager
import io.reactivex.functions.Predicate

class TimeElapsedFilter(private val force: Boolean) : Predicate<Long> {
    override fun test(it: Long): Boolean {
        return force || (it - SessionManager.instance.timerSetting.delayMillis) >= 0L
    }
}
