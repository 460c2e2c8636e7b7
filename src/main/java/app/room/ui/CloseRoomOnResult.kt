/*
 * Ignores the Boolean, relaunches RoomActivity from holder.owner, then finishes that owner.
 */
package app.room.ui

import com.milerix.app.ui.room.RoomActivity

class CloseRoomOnResult(val holder: RoomActivityHolder) : (Boolean) -> Unit {
    override fun invoke(res: Boolean) {
        RoomActivity.launch(holder.owner, true)
        holder.owner.finish()
    }

}
