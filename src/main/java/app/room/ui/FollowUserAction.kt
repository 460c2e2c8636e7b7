package app.room.ui

import app.event.RoomController
import app.glide.composeLoadingWithContext
import app.rooms.KickOutUser

class FollowUserAction(private val fragment: RoomPlayerFragment, private val userId: String) :
  (d.a.a.e) -> Unit {

  override fun invoke(opponent: d.a.a.e) {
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
