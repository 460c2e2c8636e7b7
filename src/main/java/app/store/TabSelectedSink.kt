package app.store

import app.event.DismissEvent2
import app.flow.postEvent
import io.reactivex.functions.Consumer

object TabSelectedSink : Consumer<Int?> {
    override fun accept(t: Int?) {
        // Only scroll state 1, a drag starting, posts DismissEvent2.
        if (t == 1) {
            postEvent(DismissEvent2)
        }
    }
}
