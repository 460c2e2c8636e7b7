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
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.sync.UpgradeSessionRequest
import app.algorithmlist.AlgorithmListFragment
import app.algorithmlist.AlgorithmListFragment2
import app.migration.SessionManager
import cube.trainer.app.glide.getSelectedId
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import com.milerix.app.ui.algorithm.session.PublicSets
import com.milerix.app.ui.main.MainActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A free user taps a case of a downloaded set: its algorithms are listed, and the one tapped is kept as the case's own. */
@RunWith(RobolectricTestRunner::class)
class ChooseAlgorithmTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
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

    @Test
    fun aCaseAlgorithmIsChosen() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uid = run(EmailLogin("chooser@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("chooser", "").execute())
        run(UserProfile(uid, true).execute())
        PublicSets.seed("Pick").let { idleUntil { it.isComplete } }
        run(UpgradeSessionRequest(main, "set-Pick").execute()).assertValue(true)
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.algorithm
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment>().single().requireView()
        var row: View? = null
        idleUntil { row = tab.laidOut().find("Pick"); row != null }
        generateSequence(row) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val cases = Robolectric.buildActivity(CaseListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = cases.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment2>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { rows.adapter?.itemCount == 3 }
        rows.laidOut(); rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(cases).nextStartedActivity
        assertEquals(EditAlgorithmActivity::class.java.name, opened.component!!.className)
        val edit = Robolectric.buildActivity(EditAlgorithmActivity::class.java, opened).setup().get()
        idleUntil { edit.recyclerView.adapter?.itemCount == 2 }
        edit.recyclerView.laidOut(); edit.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        edit.finish()
        idleUntil { AlgorithmCaseDao.box.all.single { it.sid == "set-Pick-c1" }.getSelectedId() == "set-Pick-a1b" }
        SessionManager.signOut()
    }
}
