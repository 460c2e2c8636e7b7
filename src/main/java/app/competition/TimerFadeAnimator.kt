/*
 * When called with true, fades out the timer, the scramble card and the scramble image on the
 * owner's timer screen, and fades in the confirm view. Called with false, it does nothing.
 */
package app.competition

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.milerix.app.R
import com.milerix.app.ui.competition.CompetitionActivity
import com.google.android.material.card.MaterialCardView

class TimerFadeAnimator(private val owner: CompetitionActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        if (visible) {
            val requestCode = CompetitionActivity.requestCode

            val timerScreen = owner.timerScreen
            val confirmView = owner.findViewById<TextView>(R.id.confirm)

            val timerLayout = timerScreen.requireView().findViewById<ConstraintLayout>(R.id.timerLayout)
            val set = TransitionSet()
            // A single Fade with both IN and OUT modes covers the views that disappear and the
            // confirm view that appears.
            val fade = Fade(Fade.IN or Fade.OUT).apply {
                addTarget(timerScreen.requireView().findViewById<TextView>(R.id.timer))
                addTarget(timerScreen.requireView().findViewById<MaterialCardView>(R.id.scrambleLayout))
                addTarget(timerScreen.requireView().findViewById<ImageView>(R.id.scrambleImageView))
                addTarget(confirmView)
            }
            set.addTransition(fade)

            set.duration = 360
            // This must run before the visibility changes below, so the transition records the
            // start state and animates the change over 360 ms. If the views were changed first,
            // they would jump rather than fade.
            TransitionManager.beginDelayedTransition(timerLayout, set)
            timerScreen.requireView().findViewById<TextView>(R.id.timer).visibility = View.GONE
            timerScreen.requireView().findViewById<MaterialCardView>(R.id.scrambleLayout).visibility = View.GONE
            timerScreen.requireView().findViewById<ImageView>(R.id.scrambleImageView).visibility = View.GONE
            owner.findViewById<TextView>(R.id.confirm).visibility = View.VISIBLE
        }
    }
}
