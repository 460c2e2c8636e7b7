package app.algorithmlist

import android.app.Activity
import android.widget.ImageView
import app.flow.setImageAccentColor
import app.theme.ThemeManager
import com.milerix.app.R

/*
 * The practice screen's model bindings: the algorithm text (prefix, spanned steps, suffix), the
 * proficiency bar and the learned check box, each read from the model and shown in the screen.
 */

internal val RemarkSelector: PuzzleModel.() -> CharSequence = titleConcatenator

internal fun AlgorithmTitleBinder(activity: Activity): (CharSequence) -> Unit =
    algorithmTextBinder(activity.window.decorView)

internal val RepetitionSelector: PuzzleModel.() -> Int = { proficiency }

internal fun RepetitionBinder(activity: Activity): (Int) -> Unit =
    proficiencyTranslator(activity.window.decorView)

internal val CheckedSelector: PuzzleModel.() -> Boolean = completeProgressPredicate

/**
 * PlayImageUpdater for the screen's own play button (playImage sits in the activity's layout, not
 * in the puzzle fragment's view): 2 shows pause, 1, 3, 4, 5 and 6 show play, and 8 shows replay.
 */
fun PlayImageUpdater(activity: Activity, state: Int): Runnable = Runnable {
    val image = activity.findViewById<ImageView>(R.id.playImage)
    val icon = when (state) {
        2 -> R.mipmap.round_pause_white_24
        3, 6, 5, 4, 1 -> R.mipmap.round_play_arrow_white_24
        8 -> R.mipmap.round_replay_white_24
        else -> null
    }
    if (icon != null) {
        image.setImageResource(icon)
        image.setImageAccentColor(ThemeManager.theme.iconColor)
    }
}
