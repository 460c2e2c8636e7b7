/*
 * Turns every Boolean, true or false alike, into the single SyncEvent action.
 */
package app.algorithm.sq1.color

import app.event.SyncEvent
import app.store2.ViewAction

internal object BooleanToUnitConstant : (Boolean) -> ViewAction {

    override fun invoke(bool: Boolean) = SyncEvent
}
