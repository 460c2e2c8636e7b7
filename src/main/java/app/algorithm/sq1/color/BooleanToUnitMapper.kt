/*
 * Ignores its Boolean argument and yields SyncEvent as the view action each time.
 */
package app.algorithm.sq1.color

import app.event.SyncEvent
import app.store2.ViewAction

object BooleanToUnitMapper : (Boolean) -> ViewAction {

    override fun invoke(bool: Boolean) = SyncEvent
}
