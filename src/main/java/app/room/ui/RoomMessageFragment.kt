package app.room.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.chat.ui.ChatFragment
import app.event.BackgroundManager
import app.flow.dpToPx
import com.milerix.app.R

class RoomMessageFragment : ChatFragment() {

  override val layoutId = R.layout.fragment_room_message

  /**
   * Looks each view up once and keeps it until the layout is destroyed.
   */
  override fun findViewById(id: Int): View? =
    foundViews[id] ?: view?.findViewById<View>(id)?.also { foundViews[id] = it }

  /**
   * The message list area, which moves down below the toolbar and tabs in full screen.
   */
  fun contentView(): View = requireView().findViewById(R.id.refreshLayout)

  override fun initListeners(layout: View) {
    super.initListeners(layout)
    BackgroundManager.observeScreenChanges(
      view = contentView(),
      disposables = disposables,
      onChange = object : ((Boolean) -> Unit) {
        override fun invoke(fullScreen: Boolean) {
          contentView().updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = if (fullScreen) dpToPx(96) else dpToPx(56)
          }
        }
      }
    )
  }
}
