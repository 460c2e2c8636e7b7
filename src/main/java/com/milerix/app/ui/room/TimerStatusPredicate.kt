package com.milerix.app.ui.room

import app.event.TimerAnimStatusChanged
import l4.d.x.f

object TimerStatusPredicate : f<TimerAnimStatusChanged, Boolean> {

    /**
     * True only for status 0 or 3, and false for every other status.
     */
    override fun apply(it: TimerAnimStatusChanged) =
            it.status == 0 ||
                    it.status == 3

}
