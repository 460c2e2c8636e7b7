package com.milerix.app.ui.algorithm

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.algorithm.dao.AlgorithmCaseDao
import app.profile.edit.SettingsFragment
import app.testing.algorithmTab
import app.testing.dialog
import app.testing.find
import app.testing.idle
import app.testing.laidOut
import app.testing.next
import app.testing.texts
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSettingActivity
import cube.trainer.app.glide.getSelectedId
import app.testing.idleUntil
import app.testing.openCases
import app.testing.run
import app.testing.shownImage
import app.testing.signUp
import app.testing.tap
import app.testing.startMain
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
 * marked again once the user is paid, on the server too. With Me → Algorithm → Hide learned off, the case list shows it
 * and its long-press sets it back; the puzzle screen's Edit picks the case's algorithm.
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
        // The bottom bar's previous and next show their images; so does undo's, for step-by-step mode, where it shows.
        (practice.findViewById<ViewGroup>(R.id.previous)!!.getChildAt(0) as ImageView).shownImage()
        practice.findViewById<ImageView>(R.id.nextImage)!!.shownImage()
        assertNotNull(practice.findViewById<ImageView>(R.id.undoImage)!!.drawable)
        // Play shows its image before it is first pressed.
        assertEquals(R.mipmap.round_play_arrow_white_24, practice.findViewById<ImageView>(R.id.playImage)!!.shownImage())
        practice.findViewById<View>(R.id.play)!!.performClick()
        assertEquals(PuzzleFragment.STEP_STATE, renderer.state)
        practice.findViewById<ImageView>(R.id.playImage)!!.shownImage()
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

        // Me → Algorithm → Hide learned algorithm is on (its default): the open case list drops the learned case.
        idleUntil { rows.adapter?.itemCount == 2 }
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        idle()
        main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)!!.tap(main.getString(R.string.algorithm))
        val settings = next(AlgorithmSettingActivity::class.java).get()
        generateSequence(settings.recyclerView.laidOut(4000).find(settings.getString(R.string.hide_learned_algorithm))) { it.parent as? View }
            .first { it.parent === settings.recyclerView }.findViewById<View>(R.id.toggle)!!.performClick()

        // Turned off, the case list shows the learned case again; its long-press "Not learned" sets it back.
        val (again, listed) = openCases(main, algorithmTab(main), "F2L")
        idleUntil { listed.adapter?.itemCount == 3 }
        // The learned case's row shows the learned mark; the other case's row doesn't.
        listed.laidOut().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<ImageView>(R.id.learned)!!.shownImage()
        assertNotEquals(View.VISIBLE, listed.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.learned)!!.visibility)
        listed.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        idle()
        assertEquals(listOf(main.getString(R.string.not_learned)), texts(dialog().getRecyclerView().laidOut()))
        dialog().getRecyclerView().tap(0)
        idleUntil { AlgorithmCaseStatusInfo.findById("set-F2L-c1")!!.progress < 100 }
        idleUntil { run(RxFirestore.getDocument(status).toObservable()).values().singleOrNull()?.getLong("progress") == 0L }

        // The puzzle screen's Edit lists the case's algorithms; the one picked is kept as the case's own.
        listed.tap(2)
        val puzzle = Robolectric.buildActivity(PuzzleActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        idleUntil { puzzle.viewModel.state.id == "set-F2L-c1" }
        shadowOf(puzzle).clickMenuItem(R.id.editAlgorithm)
        val edit = next(EditAlgorithmActivity::class.java).get()
        idleUntil { edit.recyclerView.adapter?.itemCount == 2 }
        edit.recyclerView.tap(1)
        // The picked algorithm's row shows the selected mark.
        val picked = { edit.recyclerView.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.arrow)!! }
        idleUntil { picked().visibility == View.VISIBLE }
        picked().shownImage()
        edit.finish()
        idleUntil { AlgorithmCaseDao.box.all.single { it.sid == "set-F2L-c1" }.getSelectedId() == "set-F2L-a1b" }
    }
}
