/*
 * Handles taps on RoomActivity's toolbar buttons, with the mode fixed at construction. Next sends
 * a room action request when the user owns the room, input switches the round fragment's input
 * mode, and hint opens its hint dialog. Every mode casts the target to RoomActivity, and input and
 * hint reach the RoundFragment through fragments index 0.
 */
package com.milerix.app.ui.room

import android.view.View
import com.milerix.core.data.SettingsManager
import com.milerix.core.data.manualInput
import com.milerix.core.data.remote.room.RoomActionRequest
import app.event.RoomController
import app.room.ui.RoundFragment
import com.milerix.core.util.composeLoadingWithContext

class RoomClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            MODE_NEXT -> {
                val activity = target as RoomActivity
                // Non-owners get no effect and no request; the room's id and puzzle are sent only
                // if a room is present.
                if (RoomController.isRoomOwner()) {
                    val room = RoomController.room
                    if (room != null) RoomActionRequest(room.id, room.puzzle)
                            .buildRequest()
                            .composeLoadingWithContext(activity)
                            .subscribe()
                }
            }
            // Passes the opposite of the stored manual-input setting; if the first fragment is not
            // a RoundFragment, the safe cast makes this a no-op.
            MODE_INPUT -> ((target as RoomActivity).fragments.firstOrNull() as? RoundFragment)
                    ?.setInputMode(!SettingsManager.settings().manualInput)
            MODE_HINT -> ((target as RoomActivity).fragments.firstOrNull() as? RoundFragment)
                    ?.showHintDialog()
        }
    }

    companion object {
        const val MODE_NEXT = 0
        const val MODE_INPUT = 1
        const val MODE_HINT = 2
    }

}
