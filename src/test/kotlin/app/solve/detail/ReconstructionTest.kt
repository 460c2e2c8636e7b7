/*
 * Runs the whole reconstruction path in one test. It stores a session and a solve, opens that
 * solve's detail page and clicks the add row to launch the move editor. It taps U and R, saves,
 * and checks the row. It then leaves and reopens the page so the row is read back from the store,
 * and clicks it to start the replay screen, where it follows the play button's image and the
 * renderer state as it toggles. Each activity is built from the intent the previous one started,
 * so the steps must run in this order.
 */
package app.solve.detail

import app.testing.idleUntil
import app.testing.run
import app.testing.shownImage
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.algorithm.dao.SolveStore
import app.puzzle.view.PuzzleFragment
import app.solve.sync.CreateSession
import app.solve.sync.SaveSolve
import com.milerix.app.R
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.app.ui.base.solve.SolveDetailActivity
import com.milerix.app.ui.timer.ReconstructionActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** "Add reconstruction" on a solve's detail records moves typed in the editor for that solve; its row replays them. */
@RunWith(RobolectricTestRunner::class)
class ReconstructionTest {

    /**
     * Depth-first search that returns the first TextView, the root included, whose text equals the
     * given string exactly; leaves that are neither text nor group give null. The editor's move
     * keys are reached this way, by their labels.
     */
    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) } else null

    @Test
    fun addedReconstructionIsStoredAndReplays() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // A bare activity serves as the context for creating the session and as the launcher whose
        // started intents are read back.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val session = run(CreateSession(host, "Recon", 1, 0, false, false, "").action()).values().single()
        val solve = run(SaveSolve(null, session.sid, 9000L, "R U R' U'", 0, 0, "", "", emptyList()).action()).values().single()

        // Starts the detail page through its own start method and builds it from the intent
        // recorded on the host. Called twice, so the second page must get its solution from the
        // store, not from the first page's memory.
        fun open(): Pair<SolveDetailActivity, RecyclerView> {
            SolveDetailActivity.start(host, solve.sid)
            val detail = Robolectric.buildActivity(SolveDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            return detail to detail.findViewById<RecyclerView>(R.id.recyclerView)!!
        }
        // Lays the list out before reading, because a RecyclerView binds no rows until it is
        // measured and laid out; null until the solution row exists.
        fun RecyclerView.solution() = apply { measure(0, 0); layout(0, 0, 1000, 4000) }.findViewById<TextView>(R.id.solution)?.text?.toString()
        val (detail, rows) = open()
        idleUntil { rows.apply { measure(0, 0); layout(0, 0, 1000, 4000) }.findViewById<View>(R.id.add) != null }
        rows.findViewById<View>(R.id.add)!!.performClick()
        // Built from the intent the add row started on the detail page, so that click must have
        // launched this editor.
        val editor = Robolectric.buildActivity(CreateAlgorithmActivity::class.java, shadowOf(detail).nextStartedActivity).setup().visible().get()
        val keys = editor.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Keys are found by label after each layout. The subtitle then lists the moves in tap
        // order: "U R".
        for (move in listOf("U", "R")) {
            idleUntil { keys.apply { measure(0, 0); layout(0, 0, 1000, 4000) }.find(move) != null }
            keys.find(move)!!.performClick()
        }
        idleUntil { editor.supportActionBar!!.subtitle.toString() == "U R" }
        shadowOf(editor).clickMenuItem(R.id.save)
        // The row's text carries a trailing space ("U R "), while the editor subtitle and the
        // replay text do not.
        idleUntil { editor.isFinishing && rows.solution() == "U R " }
        // Leaving the page stores it on the solve; opened again, the page shows it from the store.
        detail.onBackPressed()
        // The solution reaches the store only once the page is left, so the reopened page proves
        // it was stored.
        idleUntil { SolveStore.findById(solve.sid)!!.solutions.isNotEmpty() }
        val (again, stored) = open()
        idleUntil { stored.solution() == "U R " }
        // Its row shows its copy and delete buttons.
        listOf(R.id.copy, R.id.delete).forEach { stored.findViewById<ImageView>(it)!!.shownImage() }

        // The click handler sits on an ancestor of the solution text, so the walk goes up parents
        // to the first view with a listener.
        generateSequence<View>(stored.findViewById(R.id.solution)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val replay = Robolectric.buildActivity(ReconstructionActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        // The play button shows play until the turns start, then pause while they play and play again once paused.
        val playImage = replay.findViewById<ImageView>(R.id.playImage)!!
        assertEquals(R.mipmap.round_play_arrow_white_24, playImage.shownImage())
        // Moves the main looper 1.1 s forward, past the point where playback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // A second in, the solution's turns are queued and playing; play pauses them and goes on.
        val renderer = replay.puzzle.renderer!!
        // Two queued turns, one for each recorded move, U and R.
        assertEquals(2, renderer.controller!!.turns.size)
        assertEquals(PuzzleFragment.STEP_STATE, renderer.state)
        assertEquals(R.mipmap.round_pause_white_24, playImage.shownImage())
        replay.findViewById<View>(R.id.play)!!.performClick()
        // A click while turns play moves the renderer to SOLVED_STATE and the icon back to play;
        // the next click resumes STEP_STATE.
        assertEquals(PuzzleFragment.SOLVED_STATE, renderer.state)
        assertEquals(R.mipmap.round_play_arrow_white_24, playImage.shownImage())
        replay.findViewById<View>(R.id.play)!!.performClick()
        assertEquals(PuzzleFragment.STEP_STATE, renderer.state)
        assertEquals(R.mipmap.round_pause_white_24, playImage.shownImage())
        // Trimmed, because the shown text may carry the same trailing space as the row.
        assertEquals("U R", replay.findViewById<TextView>(R.id.reconstruction)!!.text.toString().trim())
    }
}
