/*
 * Sets the play button image on the reconstruction screen from a numeric puzzle state, then tints
 * it with the current theme's accent color. State 2 shows a pause icon; states 1, 3, 4, 5 and 6
 * show a play icon; state 8 shows a replay icon. Any other value leaves the image as it was. It is
 * a Runnable that changes views, so it has to run on the main thread, for example posted through a
 * Handler or runOnUiThread.
 */
package app.store

import android.widget.ImageView
import app.flow.setImageAccentColor
import app.theme.ThemeManager
import com.milerix.app.R
import com.milerix.app.ui.timer.ReconstructionActivity

class PlayIconUpdater(private val owner: ReconstructionActivity, private val state: Int) : Runnable {

    override fun run() {
        when {
            state == 2 -> {
                owner.findViewById<ImageView>(R.id.playImage).setImageResource(R.mipmap.round_pause_white_24)
                owner.findViewById<ImageView>(R.id.playImage).setImageAccentColor(ThemeManager.instance.getTheme().accentColor)
            }
            state == 3 || state == 6 || state == 5 || state == 4 || state == 1 -> {
                owner.findViewById<ImageView>(R.id.playImage).setImageResource(R.mipmap.round_play_arrow_white_24)
                owner.findViewById<ImageView>(R.id.playImage).setImageAccentColor(ThemeManager.instance.getTheme().accentColor)
            }
            state == 8 -> {
                owner.findViewById<ImageView>(R.id.playImage).setImageResource(R.mipmap.round_replay_white_24)
                owner.findViewById<ImageView>(R.id.playImage).setImageAccentColor(ThemeManager.instance.getTheme().accentColor)
            }
        }
    }
}
