/*
 * Returns true only for status 0 or 3, which RoomActivity treats as showing the toolbar.
 */
package com.milerix.app.ui.room

import app.event.TimerAnimStatusChanged
import io.reactivex.functions.Function

object TimerStatusPredicate : Function<TimerAnimStatusChanged, Boolean> {

    override fun apply(it: TimerAnimStatusChanged) =
            it.status == 0 ||
                    it.status == 3

}
