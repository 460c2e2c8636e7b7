/*
 * Dialog callback that sends a kick-out request for the user, with a loading indicator, but only
 * when the current user owns the room and the target is not its owner.
 */
package app.room.ui

import app.event.RoomController
import app.model.room.userId
import app.glide.composeLoadingWithContext
import app.rooms.KickOutUser

class FollowUserAction(private val fragment: RoomPlayerFragment, private val userId: String) :
  (com.afollestad.materialdialogs.MaterialDialog) -> Unit {

  override fun invoke(opponent: com.afollestad.materialdialogs.MaterialDialog) {
    val ctx = fragment.requireContext()
    if (RoomController.isRoomOwner() && userId != RoomController.room?.userId) {
      RoomController.room?.let {
        KickOutUser(it.id, userId).execute()
          .composeLoadingWithContext(ctx)
          .subscribe()
      }
    }
  }
}
