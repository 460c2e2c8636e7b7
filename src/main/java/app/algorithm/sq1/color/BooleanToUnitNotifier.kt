package app.algorithm.sq1.color

import app.event.RefreshEvent3
import app.store2.ViewAction

/** Maps a switch change to [RefreshEvent3]. */
internal object BooleanToUnitNotifier : Function1<Boolean, ViewAction> {
    /**
     * The switch value is ignored; every change yields the same refresh event.
     */
    override fun invoke(value: Boolean): ViewAction = RefreshEvent3
}
