/*
 * Opens the room screen from the joining fragment's context once sign-in emits a room.
 */
package app.room.ui

import com.milerix.app.ui.room.RoomActivity
import app.model.room.RoomModel
import io.reactivex.functions.Consumer

class RoomOpenConsumer(private val action: JoinRoomAction) : Consumer<RoomModel> {

  override fun accept(it: RoomModel) {
    RoomActivity.start(action.fragment.requireContext(), false)
  }
}
