/*
 * Sets the play button icon in a PuzzleFragment's view from a numeric state code: pause for 2,
 * replay for 8, and play for 1 and 3 through 6, each tinted with the theme's icon color.
 */
package app.algorithmlist

import android.widget.ImageView
import com.milerix.app.R
import cube.trainer.flow.setImageAccentColor
import app.puzzle.view.PuzzleFragment
import app.theme.ThemeManager

class PlayImageUpdater(val owner: PuzzleFragment, val state: Int) : Runnable {

    /**
     * requireView throws when the fragment has no view, so this must run while the view exists;
     * any other state, such as 7, 9 or 10, leaves the icon as it is.
     */
    override fun run() {
        when {
            state == 2 -> {
                owner.requireView().findViewById<ImageView>(R.id.playImage)
                    .setImageResource(R.mipmap.round_pause_white_24)
                owner.requireView().findViewById<ImageView>(R.id.playImage)
                    .setImageAccentColor(ThemeManager.theme.iconColor)
            }
            state == 3 || state == 6 || state == 5 || state == 4 || state == 1 -> {
                owner.requireView().findViewById<ImageView>(R.id.playImage)
                    .setImageResource(R.mipmap.round_play_arrow_white_24)
                owner.requireView().findViewById<ImageView>(R.id.playImage)
                    .setImageAccentColor(ThemeManager.theme.iconColor)
            }
            state == 8 -> {
                owner.requireView().findViewById<ImageView>(R.id.playImage)
                    .setImageResource(R.mipmap.round_replay_white_24)
                owner.requireView().findViewById<ImageView>(R.id.playImage)
                    .setImageAccentColor(ThemeManager.theme.iconColor)
            }
        }
    }
}
