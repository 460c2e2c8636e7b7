/*
 * Drives the session sheet of MainActivity from start to finish under Robolectric. It signs in a
 * new account, names a first session from the timer's title, adds a second from the sheet's last
 * row, then picks the first again and checks that the timer, reconstruction and chart fragments
 * all use its session id. The helpers share the main looper's shadow. name, sheet and clickRow
 * each expect an earlier action to have opened the dialog or sheet they look for.
 */
package app.dialog

import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.dao.SessionStore
import app.solve.input.option.SolveListViewModel
import app.testing.shownImage
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.main.StartApp
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Two sessions made from the timer's title; picking the first in the session sheet makes it the timer's session again. */
@RunWith(RobolectricTestRunner::class)
class SessionListFragmentTest {

    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Subscribes with a TestObserver and idles the main looper up to 100 times, 50 ms apart, until
     * the source emits or ends. After about 5 s the observer is returned as it is, so a caller's
     * values().single() fails instead of hanging.
     */
    private fun <T> run(source: Observable<T>) = source.test().also { t -> repeat(100) { if (t.valueCount() == 0 && !t.isTerminated) { looper.idle(); Thread.sleep(50) } } }
    /**
     * Five rounds of 300 ms of looper time plus 100 ms of real sleep, so that both posted
     * main-thread work and work on other threads can finish.
     */
    private fun settle() = repeat(5) { looper.idleFor(Duration.ofMillis(300)); Thread.sleep(100) }

    private fun name(title: String) {
        // Takes the latest shown dialog to be the MaterialDialog holding the sessionName field, so
        // it must follow the tap that opened that dialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText(title)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        settle()
    }

    private fun sheet(activity: MainActivity): SessionListFragment {
        activity.findViewById<TextView>(R.id.session)!!.performClick()
        settle()
        // The cast fails unless a SessionListFragment was added under the tag "session" to the
        // router's child fragment manager.
        return activity.router.childFragmentManager.findFragmentByTag("session") as SessionListFragment
    }

    /** Clicks the row titled [title], or the add row at the end when it is null. */
    private fun SessionListFragment.clickRow(title: String?) {
        // Measuring and laying out gives the RecyclerView a size so that it binds rows; without
        // this, childCount can be zero under Robolectric.
        recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val rows = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
        (if (title == null) rows.last() else rows.first { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }).performClick()
        settle()
    }

    @Test
    fun choosingASessionInTheSheetSwitchesTheTimer() {
        // This activity is started before sign-in and then dropped; only the one built after
        // sign-in is used in the checks.
        Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup()
        // A fresh account: its own sessions, and no limit on how many.
        val uid = run(EmailLogin("sheet@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("Sheet", "").execute())
        run(UserProfile(uid, true).execute())
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        looper.idle()
        // This first tap is expected to open the naming dialog that name fills in, not the sheet.
        activity.findViewById<TextView>(R.id.session)!!.performClick()
        looper.idle()
        name("Feet")
        // The sheet lists the sessions and an add row at the end.
        sheet(activity).clickRow(null)
        name("Blindfolded")
        assertEquals("Blindfolded", activity.findViewById<TextView>(R.id.session)!!.text.toString())

        // Keeps the stored "Feet" session so that its sid can be compared with what each fragment
        // holds after switching back.
        val first = SessionStore.findAllSorted().single { it.title == "Feet" }
        val list = sheet(activity)
        // Each session's row shows its rename, clear and delete buttons.
        val feet = list.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Feet" }
        listOf(R.id.edit, R.id.clear, R.id.delete).forEach { feet.findViewById<ImageView>(it)!!.shownImage() }
        list.clickRow("Feet")
        assertEquals("Feet", activity.findViewById<TextView>(R.id.session)!!.text.toString())
        // The timer, the reconstruction list and the chart must all follow the same session id,
        // not just the title text.
        assertEquals(first.sid, activity.router.timerFragment()!!.viewModel.currentModel().sessionId)
        assertEquals(first.sid, (activity.router.reconstructionFragment()!!.getRootModel() as SolveListViewModel).puzzleId)
        assertEquals(first.sid, activity.router.solveChartFragment()!!.sessionId)
        // Signed out again, so later tests find the store they had.
        app.migration.SessionManager.signOut()
    }
}
