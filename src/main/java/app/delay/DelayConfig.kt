/*
 * Holds a delay amount and its unit, checked on construction: a negative count throws
 * IllegalArgumentException, and a count above 2 in DAYS only logs a debug warning.
 */
package app.delay

import app.glide.logDebug

/**
 * Delay count together with the unit it is counted in
 */
class DelayConfig(
    val delayCount: Float,

    val delayPeriodType: DelayPeriodType,
) {
    companion object {
        val DEFAULT = DelayConfig(0f, DelayPeriodType.NONE)
    }

    init {
        if (delayCount < 0) {
            throw java.lang.IllegalArgumentException("Delay Count cannot be Negative.")
        }
        if (delayPeriodType == DelayPeriodType.DAYS) {
            if (delayCount > 2) {
                logDebug("You sure that the InitialDelay set by you is correct?")
            }
        }

    }
}
