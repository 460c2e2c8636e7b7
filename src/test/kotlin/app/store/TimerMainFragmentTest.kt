/*
 * Drives MainActivity under Robolectric. A click on the session title opens a MaterialDialog,
 * whose name field is filled and confirmed. After the main looper has run, the test finds the new
 * session in SessionStore and checks that the title view, the timer fragment's current model and
 * the visible timer layout all use it, with a non-blank scramble.
 */
package app.store

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.algorithm.dao.SessionStore
import app.testing.shownImage
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.main.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A session named in the dialog the timer's title opens becomes the timer's session, with a scramble to solve. */
@RunWith(RobolectricTestRunner::class)
class TimerMainFragmentTest {

    @Test
    fun sessionCreatedFromTheTitleIsUsedByTheTimer() {
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        looper.idle()
        activity.findViewById<View>(R.id.session)!!.performClick()
        looper.idle()
        // The dialog checked is the latest one shown, and the cast fails if the click opened any
        // other kind.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The puzzle row that picks the session's puzzle shows its arrow.
        dialog.getCustomView().findViewById<ImageView>(R.id.arrow)!!.shownImage()
        dialog.getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText("Blindfolded")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Five rounds of 300 ms of looper time, each followed by a real 100 ms sleep, let work on
        // other threads finish and post its results back to the main looper.
        repeat(5) { looper.idleFor(Duration.ofMillis(300)); Thread.sleep(100) }

        // single() fails both on no match and on duplicates, so exactly one stored session may
        // carry this title.
        val session = SessionStore.findAllSorted().single { it.title == "Blindfolded" }
        val main = activity.router
        assertEquals("Blindfolded", activity.findViewById<TextView>(R.id.session)!!.text.toString())
        // The session id in the timer's current model must match the stored session's sid.
        val timer = main.timerFragment()!!.viewModel.currentModel()
        assertEquals(session.sid, timer.sessionId)
        assertTrue(timer.scramble.isNotBlank())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.timerLayout)!!.visibility)
        assertTrue(activity.findViewById<TextView>(R.id.scramble)!!.text.isNotBlank())
    }
}
