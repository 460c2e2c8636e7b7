/*
 * Renders the content text from the view model's current payload time and the given penalty
 * through SessionManager.timerSetting.formatTime.
 */
package app.chat.message

import android.widget.TextView
import app.migration.SessionManager
import com.milerix.app.R

class RoomTimeTextUpdater(val parent : RoomTimeBinding) : Function1<Int, Unit> {
    override fun invoke(text : Int) {
        parent.view.findViewById<TextView>(R.id.content)
            .apply {
                // Here this.text is the TextView's text, and the unqualified text is the penalty.
                this.text = SessionManager.timerSetting
                    .formatTime(this@RoomTimeTextUpdater.parent.viewModel.model.payload.time, text).toString()
            }
    }
}
