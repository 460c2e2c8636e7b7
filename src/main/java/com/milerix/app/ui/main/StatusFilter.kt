/*
 * Maps a TimerAnimStatusChanged event to true only when its status is 0 or 3; any other status
 * yields false.
 */
package com.milerix.app.ui.main

import app.event.TimerAnimStatusChanged
import io.reactivex.functions.Function

object StatusFilter : Function<TimerAnimStatusChanged, Boolean> {
    override fun apply(event: TimerAnimStatusChanged): Boolean {
        val status = event.status
        return (status == 0 || status == 3)
    }

}
