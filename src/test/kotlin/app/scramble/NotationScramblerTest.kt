/*
 * Adds a session through the timer's session dialog, checks the scramble the timer then shows, and
 * draws many more scrambles of the same type straight from ScrambleRepository. The main looper
 * runs only when told, so settle and run advance it while real time passes for background work. A
 * fresh account is signed up, named and given a profile before the main activity under test is
 * built, and it is signed out at the end.
 */
package app.scramble

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.account.EmailLogin
import app.algorithm.dao.ScrambleRepository
import app.account.UserProfile
import app.account.UsernameUpdater
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.main.StartApp
import io.reactivex.Observable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A Square-1 session named from the timer's title gets a slash-separated scramble. */
@RunWith(RobolectricTestRunner::class)
class NotationScramblerTest {

    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Five rounds of 300 ms of looper time plus 100 ms of real sleep: 1.5 s of looper time for
     * delayed posts and other-thread work.
     */
    private fun settle() = repeat(5) { looper.idleFor(Duration.ofMillis(300)); Thread.sleep(100) }
    /**
     * Subscribes a TestObserver. While it has no value and has not terminated, each round idles
     * the looper and sleeps 50 ms; it stops after 100 rounds (about 5 s) without failing itself.
     */
    private fun <T> run(source: Observable<T>) = source.test().also { t -> repeat(100) { if (t.valueCount() == 0 && !t.isTerminated) { looper.idle(); Thread.sleep(50) } } }

    @Test
    fun squareOneSessionGetsAScramble() {
        Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup()
        // A fresh account: its own sessions, and no limit on how many.
        val uid = run(EmailLogin("square1@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("Square", "").execute())
        run(UserProfile(uid, true).execute())
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        settle()
        activity.findViewById<TextView>(R.id.session)!!.performClick()
        settle()
        val add = ShadowDialog.getLatestDialog() as MaterialDialog
        // Opens the type list from the add dialog; the add reference is kept because that dialog
        // is used again once a type is chosen.
        add.getCustomView().findViewById<android.view.View>(R.id.typeLayout)!!.performClick()
        settle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            .findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        settle()
        add.getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText("Square-1")
        add.getActionButton(WhichButton.POSITIVE).performClick()
        settle()

        val timer = activity.router.timerFragment()!!
        // Settles up to 30 more times while the timer's scramble is still blank.
        repeat(30) { if (timer.viewModel.currentModel().scramble.isBlank()) settle() }
        val scramble = timer.viewModel.currentModel().scramble
        assertTrue(scramble, scramble.startsWith("(") && scramble.contains(" / "))
        // Many more from the session's scrambler all end (about one in a thousand used to slice
        // through a corner, leaving an empty layer or no turn that avoids one).
        repeat(10000) {
            // Each draw has a 5 s timeout, so a scramble that never ends fails the test instead of
            // hanging it.
            val next = ScrambleRepository.generateScramble(8, null).timeout(5, TimeUnit.SECONDS).blockingFirst().scramble
            assertTrue(next, next.startsWith("("))
        }
        // Signed out again, so later tests find the store they had.
        app.migration.SessionManager.signOut()
    }
}
