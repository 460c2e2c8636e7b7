package com.milerix.app.ui.algorithm

import android.os.Looper
import app.testing.algorithmTab
import app.testing.idleUntil
import app.testing.openCases
import app.testing.run
import app.testing.signUp
import app.testing.tap
import app.testing.startMain
import android.view.View
import app.account.UserProfile
import app.algorithm.dao.AlgorithmCaseStatusInfo
import app.algorithm.sync.UpgradeSessionRequest
import app.event.Setting
import app.storage.ActionDispatcher
import app.puzzle.view.PuzzleFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.firebase.firestore.FirebaseFirestore
import com.milerix.app.R
import durdinapps.rxfirebase2.RxFirestore
import com.milerix.app.ui.algorithm.session.PublicSets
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
 * queues its algorithm's turns and starts them, pauses and goes on; the next case follows and is marked learned, and
 * marked again once the user is paid, on the server too.
 */
@RunWith(RobolectricTestRunner::class)
class PracticeCaseTest {

    private val installedAt = ActionDispatcher.version

    @After
    fun restoreInstall() {
        ActionDispatcher.version = installedAt
    }

    @Test
    fun aCaseIsPractisedOnThePuzzleAndMarkedLearned() {
        val main = startMain()
        val uid = signUp("learner@example.com")
        PublicSets.seed("F2L").let { idleUntil { it.isComplete } }
        run(UpgradeSessionRequest(main, "set-F2L").execute()).assertValue(true)
        // An install first run at version 55 (the 3D model is open to it, free), with Me → Algorithm → 3D model on.
        ActionDispatcher.version = 55
        Setting.ThreeDModelSetting.pref.set(true)
        Setting.algorithmSpeed.pref.write(750)

        val (cases, rows) = openCases(main, algorithmTab(main), "F2L")
        idleUntil { rows.adapter?.itemCount == 3 }
        rows.tap(1)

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
        val markLearned = {
            practice.findViewById<View>(R.id.learnLayout)!!.performClick()
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        }
        markLearned()
        idleUntil { AlgorithmCaseStatusInfo.findById("set-F2L-c1")?.progress == 100 }

        // Paid later (as the server records it), the user marks the case, marked while free, again: the server keeps it.
        FirebaseFirestore.getInstance().collection("users").document(uid).update("verify_type", listOf(2L))
        run(UserProfile(uid, true).execute())
        markLearned()
        val status = FirebaseFirestore.getInstance().collection("user_data").document(uid).collection("case_status").document("set-F2L-c1")
        idleUntil { run(RxFirestore.getDocument(status).toObservable()).values().singleOrNull()?.getLong("progress") == 100L }
    }
}
