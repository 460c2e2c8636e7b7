/*
 * Extracts the unread count from each UnreadChanged event as a plain Int.
 */
package com.milerix.app.ui.main

import app.event.UnreadChanged
import io.reactivex.functions.Function

object UnreadCountMapper : Function<UnreadChanged, Int> {
    override fun apply(event: UnreadChanged): Int {
        return event.unread
    }

}
