/*
 * Mutable pacing window: a start time, plus a millisecond offset added to elapsed time.
 */
package app.ads

data class TimeWindow (
    var count: Long = 0L,
    var startTime: Long = System.currentTimeMillis()
) {
    override fun toString(): String = "Duration(count=$count, startTime=$startTime)"
}
