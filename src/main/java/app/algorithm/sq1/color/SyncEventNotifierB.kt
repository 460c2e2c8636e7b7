package app.algorithm.sq1.color

import app.event.SyncEvent
import app.store2.ViewAction

/** Maps a switch change to [SyncEvent]. */
internal object SyncEventNotifierB : Function1<Boolean, ViewAction> {
    /**
     * The switch value is ignored; every change yields the same SyncEvent.
     */
    override fun invoke(value: Boolean): ViewAction = SyncEvent
}
