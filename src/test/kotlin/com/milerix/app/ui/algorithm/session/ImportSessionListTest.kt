package com.milerix.app.ui.algorithm.session

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.AlgorithmJsonCase
import app.algorithm.AlgorithmJsonData
import app.algorithm.AlgorithmJsonGroup
import app.algorithm.AlgorithmJsonSession
import app.algorithm.AlgorithmList
import app.algorithm.CustomFinger
import app.algorithm.KeySlot
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.sync.UpgradeSessionRequest
import app.algorithmlist.AlgorithmListFragment
import app.cube.model2.CubeStructure
import app.event.Setting
import app.event.sessionType
import app.flow.algorithm.AlgorithmCase2
import app.puzzle.algorithm.AlgorithmParser
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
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
import puzzle.cube.notation.Turn
import java.util.Date

/**
 * Seeded public sets are listed for the chosen puzzle; a tap opens one's detail, whose Download stores the set
 * with its cases, and it shows in My sets. A guest keeps at most three downloaded sets.
 */
@RunWith(RobolectricTestRunner::class)
class ImportSessionListTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> run(source: Observable<T>) = source.test().also { idleUntil { it.isTerminated || it.valueCount() > 0 } }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString() == text ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    /** A public set of two cases, one algorithm each, as its publisher's release left it on the server. */
    private fun seed(name: String) {
        val puzzle = Setting.sessionType.pref.get()
        val id = "set-$name"
        FirebaseFirestore.getInstance().collection("alg_sessions2").document(id).set(mapOf(
            "user_id" to "someone", "puzzle" to puzzle, "name" to name, "count" to 2, "is_public" to true,
            "published" to true, "deleted" to false, "key_words" to emptyList<String>(),
            "key_words_lowers" to emptyList<String>(), "session_description" to "Seeded", "score" to 0,
            "content_id" to id, "version" to "1.0", "version_code" to 1, "version_log" to "First release",
            "updated" to Timestamp(Date()), "created" to Timestamp(Date())))
        val serialization = CubeStructure(3).toJson(AlgorithmCase2.create(10, 3)!!)
        val cases = listOf("R U R' U'", "F R U R' U' F'").mapIndexed { i, alg ->
            AlgorithmJsonCase("$id-c$i", 0, serialization, "Case $i", null, "$id-c$i", "", "",
                listOf(AlgorithmJsonData("$id-a$i", alg, AlgorithmList(AlgorithmParser.parse(puzzle, alg)
                    .map { CustomFinger(KeySlot.fromIndex(0)!!, it as Turn) }).toJson(puzzle), "")))
        }
        val release = AlgorithmJsonSession(id, name, puzzle, id, 2, "1.0", 1, "First release", 0, "", emptyList(),
            listOf(AlgorithmJsonGroup("$id-g", "Group", "", "$id-g", cases)), emptyList(), emptyList())
        run(Observable.create<Any> { out ->
            FirebaseStorage.getInstance().getReference("algorithms/${id}_release_1").putBytes(Gson().toJson(release).toByteArray())
                .addOnCompleteListener { out.onNext(it); out.onComplete() }
        })
    }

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
        val row = (0 until rows.adapter!!.itemCount).single { rows.findViewHolderForAdapterPosition(it)!!.itemView.shows("PLL") }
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
        val names = listOf("A", "B", "C", "D")
        names.forEach { seed(it) }
        names.take(3).forEach { run(UpgradeSessionRequest(main, "set-$it").execute()).assertValue(true) }
        run(UpgradeSessionRequest(main, "set-D").execute()).assertNoValues()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(true, dialog.view.shows(main.getString(R.string.register_download_algorithm)))
        assertEquals(3, AlgorithmSessionDao.box.count())
    }
}
