package app.solve.input

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.algorithm.dao.SessionStore
import app.migration.SessionManager
import app.migration.UserService
import app.solve.sync.FetchSolveTags
import app.testing.idleUntil
import app.testing.next
import app.testing.tap
import com.milerix.app.ui.person.setting.common.CreateBriveRiaActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.milerix.app.R
import com.milerix.app.box.Solve
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.main.StartApp
import com.milerix.app.widget.TimerLayout
import io.objectbox.kotlin.boxFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Timer tab's jobs, from the launcher with a session named from the timer's title: timing, keypad entry, scrambles. */
@RunWith(RobolectricTestRunner::class)
class TimerSolveTest {

    private fun settle(times: Int = 5) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(100) }

    private fun newSolves(kept: Set<Long>) = UserService.store.boxFor<Solve>().all.filter { it.id !in kept }

    private fun keptSolves() = UserService.store.boxFor<Solve>().all.map { it.id }.toSet()

    private fun touch(layout: TimerLayout, action: Int) {
        layout.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        settle(2)
    }

    /** The centre of [view] on the screen, after checking that the view lies inside the window, above the bottom navigation. */
    private fun onScreen(activity: MainActivity, view: View): Pair<Float, Float> {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val navigation = IntArray(2).also { activity.findViewById<View>(R.id.navigation)!!.getLocationInWindow(it) }
        assertTrue("${view.resources.getResourceEntryName(view.id)} at ${at.toList()} lies outside the visible page", view.isShown && view.width > 0 && view.height > 0 &&
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= activity.window.decorView.width && at[1] + view.height <= navigation[1])
        return at[0] + view.width / 2f to at[1] + view.height / 2f
    }

    /** A touch (down, up) at the centre of [view]'s place on the screen, sent to the activity's window. */
    private fun tapOnScreen(activity: MainActivity, view: View) {
        val (x, y) = onScreen(activity, view)
        val time = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle(1)
    }

    private fun startWithSession(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        settle()
        // The store outlives a test; with a session kept from an earlier one, the timer takes it.
        if (SessionStore.findAllSorted().isEmpty()) {
            activity.findViewById<View>(R.id.session)!!.performClick()
            settle()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            dialog.getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText("3x3")
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            settle()
        }
        return activity
    }

    /** A solve timed by press and release is stored, and the button row that then shows gives it +2. */
    @Test
    fun timedSolveIsStoredAndTakesAPenalty() {
        val activity = startWithSession()
        val timer = activity.router.timerFragment()!!
        val layout = activity.findViewById<TimerLayout>(R.id.startTimerLayout)!!
        val kept = keptSolves()
        // Press and hold past the start delay, then release: through inspection (if on) into timing.
        repeat(3) {
            if (timer.viewModel.currentModel().timer.status != 4) {
                touch(layout, MotionEvent.ACTION_DOWN); settle(); touch(layout, MotionEvent.ACTION_UP)
            }
        }
        assertEquals(4, timer.viewModel.currentModel().timer.status)
        Thread.sleep(1000)
        touch(layout, MotionEvent.ACTION_DOWN); touch(layout, MotionEvent.ACTION_UP); settle()

        val solve = newSolves(kept).single()
        assertTrue(solve.time >= 1000)
        assertEquals(View.VISIBLE, timer.requireView().findViewById<View>(R.id.operatingLayout)!!.visibility)
        // The statistics column: a title for each line that info writes, "Count:" beside the session's solve count.
        val titles = timer.requireView().findViewById<TextView>(R.id.infoTitle)!!.text.lines()
        val values = timer.requireView().findViewById<TextView>(R.id.info)!!.text.lines()
        assertEquals(listOf("Mean:", "Best:", "Worst:", "Count:", "Ao5:", "Ao12:", "Ao50:", "Ao100:"), titles)
        assertEquals(titles.size, values.size)
        assertEquals("${timer.viewModel.currentModel().count}", values[titles.indexOf("Count:")])
        timer.requireView().findViewById<View>(R.id.penalty)!!.performClick()
        settle()
        val penalties = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        penalties.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertEquals(1, UserService.store.boxFor<Solve>().get(solve.id).penalty)
        assertTrue(timer.requireView().findViewById<TextView>(R.id.timer)!!.text.endsWith("+"))
    }

    /** The toolbar's buttons, the selection bar's back and delete, the row after a solve and the keypad's keys each show their own image. */
    @Test
    fun timerButtonsShowTheirImages() {
        val activity = startWithSession()
        val row = listOf(R.id.penalty, R.id.delete, R.id.comment, R.id.briveRia, R.id.penaltyImage, R.id.inputTag, R.id.backspace, R.id.ok).map { activity.router.timerFragment()!!.requireView().findViewById<ImageView>(it)!! }
        val toolbar = listOf(R.id.hint, R.id.previous, R.id.next, R.id.add, R.id.sort, R.id.chartTransform, R.id.chart).map { activity.router.requireView().findViewById<ImageView>(it)!! }
        val selectionBar = listOf(R.id.back, R.id.delete).map { activity.router.requireView().findViewById<View>(R.id.deleteLayout)!!.findViewById<ImageView>(it)!! }
        val images = (row + toolbar + selectionBar).map { shadowOf(it.drawable ?: error("no image on ${it.resources.getResourceEntryName(it.id)}")).createdFromResId }
        assertEquals(17, images.toSet().size)
    }

    /**
     * Touches on the screen at each key's place (each key inside the visible window, above the bottom navigation):
     * the toolbar's add opens the keypad, an empty entry stores nothing, "12.34" with the keypad's penalty key → +2
     * is stored as 12,340 ms with penalty 1.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun keypadEntryRefusesEmptyAndStoresATypedTime() {
        val activity = startWithSession()
        val keypad = activity.router.timerFragment()!!.requireView()
        val kept = keptSolves()
        tapOnScreen(activity, activity.router.requireView().findViewById(R.id.add)!!)
        assertEquals(View.VISIBLE, keypad.findViewById<View>(R.id.inputLayout)!!.visibility)
        Thread.sleep(1100)
        tapOnScreen(activity, keypad.findViewById(R.id.ok)!!)
        assertTrue(newSolves(kept).isEmpty())
        for (key in listOf(R.id.number1, R.id.number2, R.id.dot, R.id.number3, R.id.number4)) tapOnScreen(activity, keypad.findViewById(key)!!)
        assertEquals("12.34", keypad.findViewById<TextView>(R.id.inputTimer)!!.text.toString())
        tapOnScreen(activity, keypad.findViewById(R.id.penaltyImage)!!)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().tap(1)
        assertEquals("+2", keypad.findViewById<TextView>(R.id.penaltyValue)!!.text.toString())
        for (key in listOf(R.id.inputTag, R.id.backspace, R.id.number0, R.id.number5, R.id.number6, R.id.number7, R.id.number8,
                R.id.number9, R.id.colon, R.id.penaltyValue)) onScreen(activity, keypad.findViewById(key)!!)
        Thread.sleep(1100)
        tapOnScreen(activity, keypad.findViewById(R.id.ok)!!)
        val solve = newSolves(kept).single()
        assertEquals(12340L to 1, solve.time to solve.penalty)
    }

    /** Next gives a new scramble, previous brings the first back, and a long press on it takes a custom one. */
    @Test
    fun nextPreviousAndCustomScramble() {
        val activity = startWithSession()
        val timer = activity.router.timerFragment()!!
        val first = timer.viewModel.currentModel().scramble
        activity.router.requireView().findViewById<View>(R.id.next)!!.performClick()
        settle()
        val second = timer.viewModel.currentModel().scramble
        assertTrue(second.isNotBlank() && second != first)
        activity.router.requireView().findViewById<View>(R.id.previous)!!.performClick()
        settle()
        assertEquals(first, timer.viewModel.currentModel().scramble)
        timer.requireView().findViewById<View>(R.id.scramble)!!.performLongClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText("R U R' U'")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        settle()
        assertEquals("R U R' U'", timer.viewModel.currentModel().scramble)
    }

    /**
     * Signed out, the keypad's tag button → Add makes a tag that is stored; picked there, the typed solve is stored
     * with the tag's id, which its detail page looks tags up by.
     */
    @Test
    fun guestMakesATagFromTheKeypadAndTagsATypedSolve() {
        SessionManager.signOut()
        val activity = startWithSession()
        val keypad = activity.router.timerFragment()!!.requireView()
        val kept = keptSolves()
        // The keypad stays open (a stored setting) after the keypad's other test; it is closed again at the end.
        if (keypad.findViewById<View>(R.id.inputLayout)!!.visibility != View.VISIBLE) activity.router.requireView().findViewById<View>(R.id.add)!!.performClick()
        settle()
        keypad.findViewById<View>(R.id.inputTag)!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEUTRAL).performClick()
        val editor = next(CreateBriveRiaActivity::class.java).visible().get()
        editor.findViewById<EditText>(R.id.name)!!.setText("Keypad tag")
        shadowOf(editor).clickMenuItem(R.id.save)
        idleUntil { editor.isFinishing }
        val tag = FetchSolveTags().fetchAll().single { it.name == "Keypad tag" }

        keypad.findViewById<View>(R.id.inputTag)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as MaterialDialog
        picker.getRecyclerView().tap(FetchSolveTags().fetchAll().indexOf(tag))
        picker.getActionButton(WhichButton.POSITIVE).performClick()
        for (key in listOf(R.id.number9, R.id.dot, R.id.number5)) keypad.findViewById<View>(key)!!.performClick()
        Thread.sleep(1100)
        keypad.findViewById<View>(R.id.ok)!!.performClick()
        settle()
        assertEquals(listOf(tag.sid), newSolves(kept).single().tags)
        activity.router.requireView().findViewById<View>(R.id.add)!!.performClick()
        settle()
    }
}
