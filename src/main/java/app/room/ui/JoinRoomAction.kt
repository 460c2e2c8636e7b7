/*
 * Given a chosen session, signs in to the room with the password, runs the join handler, then
 * opens the room screen; the subscription is added to the fragment's disposables.
 */
package app.room.ui

import com.milerix.app.box.Session
import app.event.RoomJoinHandler
import app.glide.composeLoadingWithContext
import app.rooms.SignIn
import io.reactivex.rxkotlin.addTo

class JoinRoomAction(val fragment: RoomListFragment, val roomId: String, val password: String) :
  (Session) -> Unit {

  override fun invoke(session: Session) {

    SignIn(roomId, password)
      .execute()
      .composeLoadingWithContext(fragment.requireContext())
      .doOnNext(RoomJoinHandler(session))
      .subscribe(RoomOpenConsumer(this))
      .addTo(fragment.disposables)
  }
}
