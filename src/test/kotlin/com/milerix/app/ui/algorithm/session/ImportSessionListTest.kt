package com.milerix.app.ui.algorithm.session

import app.testing.idleUntil
import app.testing.run
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.sync.UpgradeSessionRequest
import app.algorithmlist.AlgorithmListFragment
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Seeded public sets are listed for the chosen puzzle; a tap opens one's detail, whose Download stores the set
 * with its cases, and it shows in My sets. A guest keeps at most three downloaded sets.
 */
@RunWith(RobolectricTestRunner::class)
class ImportSessionListTest {

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString() == text ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    private fun seed(name: String) = PublicSets.seed(name).let { idleUntil { it.isComplete } }

    @Test
    fun seededSetIsDownloadedIntoMySets() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uid = run(EmailLogin("downloader@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("downloader", "").execute())
        run(UserProfile(uid, true).execute())
        seed("OLL"); seed("PLL")
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.algorithm
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment>().single().requireView()
        tab.findViewById<View>(R.id.topDownload)!!.performClick()

        val list = Robolectric.buildActivity(ImportSessionListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = list.recyclerView
        idleUntil { rows.adapter!!.itemCount >= 2 }
        rows.measure(0, 0); rows.layout(0, 0, 480, 2000)
        val row = (0 until rows.adapter!!.itemCount).single { rows.findViewHolderForAdapterPosition(it)?.itemView?.shows("PLL") == true }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = Robolectric.buildActivity(SessionDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val download = detail.findViewById<View>(R.id.download)!!
        idleUntil { download.visibility == View.VISIBLE }
        download.performClick()
        idleUntil { AlgorithmSessionDao.findById("set-PLL")?.count == 2 }
        idleUntil {
            tab.measure(exactly(480), exactly(2000)); tab.layout(0, 0, 480, 2000)
            tab.shows("PLL") && tab.shows("2 algs")
        }
        assertEquals(false, tab.shows("OLL"))
    }

    @Test
    fun aGuestKeepsAtMostThreeDownloadedSets() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SessionManager.signOut()
        val names = listOf("A", "B", "C", "D")
        names.forEach { seed(it) }
        names.take(3).forEach { run(UpgradeSessionRequest(main, "set-$it").execute()).assertValue(true) }
        run(UpgradeSessionRequest(main, "set-D").execute()).assertNoValues()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(true, dialog.view.shows(main.getString(R.string.register_download_algorithm)))
        assertEquals(3, AlgorithmSessionDao.box.count())
    }
}
