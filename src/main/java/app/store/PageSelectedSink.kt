/*
 * Posts an IdleState event on every value received, ignoring the value itself.
 */
package app.store

import app.event.IdleState
import cube.timer.core.postEvent
import io.reactivex.functions.Consumer

object PageSelectedSink : Consumer<Int?> {
    override fun accept(t: Int?) {
        IdleState.postEvent()
    }
}
