/*
 * Checks the string from checkUser against the room's joined users. Rooms with no password, or
 * whose list already contains it, go straight to the session picker with an empty password.
 * Otherwise an input dialog asks for at least one character, which PasswordCheckConsumer then
 * checks.
 */
package app.room.ui

import com.milerix.app.R
import app.event.InputRange
import app.event.RoomController
import app.flow.getStringRes
import app.glide.showInputDialog
import io.reactivex.rxkotlin.addTo

class PasswordPromptAction(
  val fragment: RoomListFragment,
  val password: String,
  val joinedUsers: List<String>,
  val position: Int,
  val roomId: String
) : (String) -> Unit {

  override fun invoke(it: String) {
    // If the fragment has no activity, the else branch does nothing and no dialog is shown.
    if (password.isEmpty() || joinedUsers.contains(it)) {
      RoomController.showSessionPicker(
        fragment.requireContext(),
        position,
        JoinRoomAction(
          fragment,
          roomId,
          ""
        )
      )
    } else fragment.activity?.let { showInputDialog(it,
      R.string.password.getStringRes(),
      "",
      true,
      InputRange(R.string.password.getStringRes(), 1, Int.MAX_VALUE)
    ) }?.doOnNext(
      PasswordCheckConsumer(this)
    )?.subscribe()?.addTo(fragment.disposables)
  }
}
