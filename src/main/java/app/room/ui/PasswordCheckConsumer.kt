/*
 * Compares the typed text with the room's password. On a match it shows the session picker, whose
 * choice joins the room with that password; otherwise it posts a password-error toast.
 */
package app.room.ui

import com.milerix.app.R
import app.event.RoomController
import app.flow.getStringRes
import app.flow.postEvent
import app.storage.FailedToast
import io.reactivex.functions.Consumer

class PasswordCheckConsumer(private val action: PasswordPromptAction) : Consumer<String> {

  override fun accept(it: String) {
    if (it == action.password) {
      RoomController.showSessionPicker(
        action.fragment.requireContext(),
        action.position,
        JoinRoomAction(
          action.fragment,
          action.roomId,
          action.password
        )
      )
    } else {
      FailedToast(R.string.password_error.getStringRes()).postEvent()
    }
  }
}
