package app.solve.input

import io.reactivex.functions.Predicate

/**
 * Lets a hold delay through only while its press is still held (armed) and the timer is still in
 * the status the press began in: group 1 is inspection (1 to 3), group 0 is idle (0 or 6).
 */
class ExpiredCacheFilter(private val group: Int, private val owner: TimerPresenter) : Predicate<Long> {
    override fun test(it: Long): Boolean {
        val status = owner.currentModel.timer.status
        return owner.armed && if (group == 1) status in 1..3 else status == 0 || status == 6
    }
}
