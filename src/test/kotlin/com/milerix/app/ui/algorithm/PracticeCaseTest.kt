package com.milerix.app.ui.algorithm

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.dao.AlgorithmCaseStatusInfo
import app.algorithm.sync.UpgradeSessionRequest
import app.algorithmlist.AlgorithmListFragment
import app.algorithmlist.AlgorithmListFragment2
import app.event.Setting
import app.storage.ActionDispatcher
import app.puzzle.view.PuzzleFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import com.milerix.app.ui.algorithm.session.PublicSets
import com.milerix.app.ui.main.MainActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A downloaded set's cases open from My sets; a case opens on the 3D puzzle at the stored speed, play
 * queues its algorithm's turns and starts them, pauses and goes on; the next case follows and is marked learned.
 */
@RunWith(RobolectricTestRunner::class)
class PracticeCaseTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> run(source: Observable<T>) = source.test().also { idleUntil { it.isTerminated || it.valueCount() > 0 } }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun View.laidOut() = apply { measure(exactly(480), exactly(2000)); layout(0, 0, 480, 2000) }

    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) } else null

    private val installedAt = ActionDispatcher.version

    @After
    fun restoreInstall() {
        ActionDispatcher.version = installedAt
    }

    @Test
    fun aCaseIsPractisedOnThePuzzleAndMarkedLearned() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uid = run(EmailLogin("learner@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("learner", "").execute())
        run(UserProfile(uid, true).execute())
        PublicSets.seed("F2L").let { idleUntil { it.isComplete } }
        run(UpgradeSessionRequest(main, "set-F2L").execute()).assertValue(true)
        // An install first run at version 55 (the 3D model is open to it, free), with Me → Algorithm → 3D model on.
        ActionDispatcher.version = 55
        Setting.ThreeDModelSetting.pref.set(true)
        Setting.algorithmSpeed.pref.write(750)

        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.algorithm
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment>().single().requireView()
        var row: View? = null
        idleUntil { row = tab.laidOut().find("F2L"); row != null }
        generateSequence(row) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val cases = Robolectric.buildActivity(CaseListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = cases.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment2>().single()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { rows.adapter?.itemCount == 3 }
        rows.laidOut()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(cases).nextStartedActivity
        assertEquals(PuzzleActivity::class.java.name, opened.component!!.className)
        val practice = Robolectric.buildActivity(PuzzleActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val renderer = practice.puzzleFragment.renderer!!
        assertEquals(750, renderer.delay)
        practice.findViewById<View>(R.id.play)!!.performClick()
        assertEquals(PuzzleFragment.STEP_STATE, renderer.state)
        assertEquals(4, renderer.controller!!.turns.size)
        practice.findViewById<View>(R.id.play)!!.performClick()
        assertEquals(PuzzleFragment.SOLVED_STATE, renderer.state)
        practice.findViewById<View>(R.id.play)!!.performClick()
        assertEquals(PuzzleFragment.STEP_STATE, renderer.state)

        practice.findViewById<View>(R.id.next)!!.performClick()
        idleUntil { practice.viewModel.state.id == "set-F2L-c1" }
        practice.findViewById<View>(R.id.learnLayout)!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { AlgorithmCaseStatusInfo.findById("set-F2L-c1")?.progress == 100 }
    }
}
