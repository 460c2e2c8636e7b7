/*
 * Checks the Solves page of the launcher's timer: sorting through the filter dialog, the selection
 * bar's count, and the removal of transferred solves. All three tests go through solvesPage. It
 * starts the main activity, creates a "3x3" session only when the store holds none, saves the
 * given times into the timer's current session and switches the pager to page 1. Solves from
 * earlier tests stay in the store, so each test uses its own times and filters the listed rows
 * down to them.
 */
package app.solve.input.option

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.algorithm.dao.SessionStore
import app.event.SolvesTransferred
import app.flow.postEvent
import app.model.solve.SolveModel
import app.solve.detail.SolveDetailModelHolder
import app.solve.sync.SaveSolve
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.main.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The sort button on the Solves page opens the filter dialog; choosing "Best" lists the session's solves fastest first. */
@RunWith(RobolectricTestRunner::class)
class SolveListSortTest {

    /**
     * Five rounds, each moving the main looper 300 ms forward and then sleeping 100 ms of real
     * time, so that posted work and work on other threads can both finish.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(100) }

    /** The launcher's timer, with a session, on its Solves page after [times] are stored in that session. */
    private fun solvesPage(times: List<Long>): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        settle()
        // A session is made only on a fresh store; otherwise the timer's kept session is used.
        if (SessionStore.findAllSorted().isEmpty()) {
            activity.findViewById<View>(R.id.session)!!.performClick()
            settle()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            dialog.getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText("3x3")
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            settle()
        }
        // Solves go into the timer's current session, which is the one the Solves page lists.
        val sessionId = activity.router.timerFragment()!!.viewModel.currentModel().sessionId
        for (time in times) { SaveSolve(null, sessionId, time, "R U", 0, 0, "", "", emptyList()).action().test(); Thread.sleep(5) }
        // Page 1 of the pager is the Solves list.
        activity.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        settle()
        return activity
    }

    @Test
    fun bestSortListsFastestFirst() {
        // Saved as 31111, 11111, 21111; Best must list them as 11111, 21111, 31111, an order the
        // saving order does not give.
        val times = listOf(31111L, 11111L, 21111L)
        val activity = solvesPage(times)
        activity.router.requireView().findViewById<View>(R.id.sort)!!.performClick()
        settle()
        val filter = ShadowDialog.getLatestDialog() as MaterialDialog
        // Opens the sort choices as a second dialog. Position 2 is tapped there, so the filter
        // dialog is kept in `filter` for its confirm button.
        filter.getCustomView().findViewById<View>(R.id.sortLayout)!!.performClick()
        settle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 1000) }
            .findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        Thread.sleep(300)
        // The choice is confirmed on the filter dialog, not on the list dialog that was shown
        // last.
        filter.getActionButton(WhichButton.POSITIVE).performClick()
        settle()

        // Only solve rows are kept; other items in the list are dropped, and then only this test's
        // times are compared.
        val listed = activity.router.reconstructionFragment()!!.getItems().filterIsInstance<SolveDetailModelHolder>().map { it.model.seconds }
        assertEquals(times.sorted(), listed.filter { it in times })
    }

    /** A long press starts the selection on the Solves page and two taps add to it: the bar counts three; a long press
     *  on a fourth row adds it too: four. */
    @Test
    fun selectionBarCountsTheSelectedSolves() {
        val times = listOf(41111L, 42222L, 43333L, 44444L)
        val activity = solvesPage(times)
        val list = activity.router.reconstructionFragment()!!
        // A tall layout binds every row, those from earlier tests included, so each adapter
        // position has a view holder.
        val rows = list.getRecyclerView().apply { measure(0, 0); layout(0, 0, 1080, 20000) }
        // Adapter positions of this test's four solves, in list order.
        val positions = list.getItems().indices.filter { (list.getItems()[it] as? SolveDetailModelHolder)?.model?.seconds in times }
        // A long press starts the selection with one solve; the taps on the next two add them,
        // giving "3 Solves".
        rows.findViewHolderForAdapterPosition(positions[0])!!.itemView.performLongClick()
        settle()
        for (position in positions.subList(1, 3)) { rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick(); settle() }
        assertEquals("3 Solves", activity.router.requireView().findViewById<TextView>(R.id.selectCount)!!.text.toString())
        assertEquals(3, list.selectedNames.size)
        // A long press during a selection adds the row, so the count goes from 3 to 4.
        rows.findViewHolderForAdapterPosition(positions[3])!!.itemView.performLongClick()
        settle()
        assertEquals("4 Solves", activity.router.requireView().findViewById<TextView>(R.id.selectCount)!!.text.toString())
        assertEquals(4, list.selectedNames.size)
    }

    /** Transferred solves leave the Solves page; the others stay. */
    @Test
    fun transferredSolvesLeaveTheList() {
        val times = listOf(61111L, 62222L)
        val list = solvesPage(times).router.reconstructionFragment()!!
        // The listed solve whose time is 61111 gives the id for the transfer event.
        val moved = list.getItems().filterIsInstance<SolveDetailModelHolder>().first { it.model.seconds == 61111L }.model
        // Only the id comes from the listed solve; the time and moves in the event are set by
        // hand.
        postEvent(SolvesTransferred(listOf(SolveModel(moved.id, "", 61111L, "R U", 0, 0, "", "", emptyList(), null))))
        settle()
        // Among this test's times, only 62222 is still listed.
        assertEquals(listOf(62222L), list.getItems().filterIsInstance<SolveDetailModelHolder>().map { it.model.seconds }.filter { it in times })
    }
}
