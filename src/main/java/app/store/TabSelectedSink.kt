/*
 * Posts DismissEvent2 only when the received value equals 1, ignoring null and all other values.
 */
package app.store

import app.event.DismissEvent2
import cube.timer.core.postEvent
import io.reactivex.functions.Consumer

object TabSelectedSink : Consumer<Int?> {
    override fun accept(t: Int?) {
        if (t == 1) {
            DismissEvent2.postEvent()
        }
    }
}
