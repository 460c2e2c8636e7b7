/*
 * Drives the algorithm-set download flow end to end under Robolectric. Sets are seeded through
 * PublicSets. The Algorithm tab's import button starts the public list, a row click starts the
 * detail page, and its Download writes the set into AlgorithmSessionDao. Each activity is built by
 * hand from the intent the previous one recorded, so the steps must run in this order. Each
 * nextStartedActivity read removes the intent it returns. The guest test calls
 * UpgradeSessionRequest directly, and the tag test drives AlgorithmCaseLoader on its own.
 */
package com.milerix.app.ui.algorithm.session

import app.testing.idleUntil
import app.testing.run
import android.os.Looper
import app.testing.algorithmTab
import app.testing.exactly
import app.testing.laidOut
import app.testing.shows
import app.testing.shownImage
import app.testing.shownWord
import app.testing.signUp
import app.testing.startMain
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.dao.AlgorithmTagDao
import app.algorithm.sync.UpgradeSessionRequest
import app.migration.AlgorithmCaseLoader
import app.migration.SessionManager
import com.google.firebase.firestore.FirebaseFirestore
import com.milerix.app.box.AlgorithmData
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.R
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

    /**
     * Passes the release upload's task to idleUntil with isComplete as the condition, so a later
     * download finds the file written. Only completion is checked, not success.
     */
    private fun seed(name: String) = PublicSets.seed(name).let { idleUntil { it.isComplete } }

    @Test
    fun seededSetIsDownloadedIntoMySets() {
        val main = startMain()
        signUp("downloader@example.com")
        // Two sets are seeded so the list has at least two rows, and the end of the test can show
        // that only the clicked one, PLL, reaches My sets.
        seed("OLL"); seed("PLL")
        val tab = algorithmTab(main)
        // With no set yet, the tab shows its import prompt's word as well as the toolbar's import image.
        assertEquals(main.getString(R.string.download), tab.findViewById<TextView>(R.id.download)!!.shownWord())
        tab.findViewById<ImageView>(R.id.topDownload)!!.apply { shownImage() }.performClick()

        // nextStartedActivity returns the intent recorded by the import click above and removes it
        // from the activity's list of started intents.
        val list = Robolectric.buildActivity(ImportSessionListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = list.recyclerView
        idleUntil { rows.adapter!!.itemCount >= 2 }
        // measure(0, 0) passes UNSPECIFIED specs and layout gives a 480 by 2000 box, so rows get
        // bound view holders. findViewHolderForAdapterPosition gives null for unbound positions,
        // which the ?. chain below counts as not matching.
        rows.measure(0, 0); rows.layout(0, 0, 480, 2000)
        // single fails the test if no row, or more than one row, shows PLL.
        val row = (0 until rows.adapter!!.itemCount).single { rows.findViewHolderForAdapterPosition(it)?.itemView?.shows("PLL") == true }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Runs the main looper's queued work so the start caused by the row click is recorded
        // before it is read from the list activity.
        shadowOf(Looper.getMainLooper()).idle()
        val detail = Robolectric.buildActivity(SessionDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val download = detail.findViewById<TextView>(R.id.download)!!
        // The word check below runs only once the Download button has become visible.
        idleUntil { download.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.download), download.shownWord())
        // Its "What's new" row marks the release's log with a quotation mark.
        val about = detail.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { about.laidOut().findViewById<ImageView>(R.id.quotation) != null }
        about.findViewById<ImageView>(R.id.quotation)!!.shownImage()
        download.performClick()
        // The download counts as stored when the set-PLL row has count 2, the default number of
        // cases PublicSets seeds.
        idleUntil { AlgorithmSessionDao.findById("set-PLL")?.count == 2 }
        idleUntil {
            // Each evaluation measures and lays out the tab before searching its texts, so rows
            // added after the download are part of the search.
            tab.measure(exactly(480), exactly(2000)); tab.layout(0, 0, 480, 2000)
            tab.shows("PLL") && tab.shows("2 algs")
        }
        // OLL was seeded but never downloaded, so it must not appear in My sets.
        assertEquals(false, tab.shows("OLL"))
    }

    /**
     * Signing out makes the requests run as a guest. The first three upgrades must emit true. The
     * fourth emits nothing and leaves a MaterialDialog carrying the register_download_algorithm
     * text, and the store still holds three sets.
     */
    @Test
    fun aGuestKeepsAtMostThreeDownloadedSets() {
        val main = startMain()
        SessionManager.signOut()
        val names = listOf("A", "B", "C", "D")
        names.forEach { seed(it) }
        // These three accepted downloads fill the guest's allowance, so the set-D request below is
        // the first one over it.
        names.take(3).forEach { run(UpgradeSessionRequest(main, "set-$it").execute()).assertValue(true) }
        run(UpgradeSessionRequest(main, "set-D").execute()).assertNoValues()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(true, dialog.view.shows(main.getString(R.string.register_download_algorithm)))
        // The count covers the whole box, so it equals 3 only if no other set was stored before
        // this test.
        assertEquals(3, AlgorithmSessionDao.box.count())
    }

    /** The loader that ends a download fetches a tag that the set's algorithms name and that is not stored locally. */
    @Test
    fun aTagMissingLocallyIsFetchedWithTheSet() {
        startMain()
        signUp("tagged@example.com")
        // The tag document tag-1 is written on the server only; no local tag row exists for it.
        FirebaseFirestore.getInstance().collection("algorithm_tags").document("tag-1").set(mapOf(
            "puzzle" to 1, "user_id" to "someone", "name" to "Sexy", "algorithm" to "R U", "serialization" to "")).let { idleUntil { it.isComplete } }
        // This local algorithm row for set-Tag lists tag-1, which is the link the loader follows
        // to the missing tag.
        AlgorithmDataDao.box.put(AlgorithmData(sid = "mine-1", sessionId = "set-Tag", tags = listOf("tag-1")))
        // assertValueCount(1) requires exactly one emission from the loader's apply(Unit).
        run(AlgorithmCaseLoader("set-Tag").apply(Unit)).assertValueCount(1)
        // The name Sexy exists only in the server document, so finding it locally shows the loader
        // fetched and stored the tag.
        idleUntil { AlgorithmTagDao.findById("tag-1")?.name == "Sexy" }
    }
}
