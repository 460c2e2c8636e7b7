package com.milerix.app.ui.algorithm.session

import android.os.Looper
import android.os.SystemClock
import app.event.Setting
import app.event.sessionType
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Seeded public sets are listed for the chosen puzzle, and a tap on one opens its detail. */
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

    @Test
    fun tappingASeededSetOpensItsDetail() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val puzzle = Setting.sessionType.pref.get()
        for (name in listOf("OLL", "PLL")) {
            FirebaseFirestore.getInstance().collection("alg_sessions2").document("set-$name").set(mapOf(
                "user_id" to "someone", "puzzle" to puzzle, "name" to name, "count" to 2, "is_public" to true,
                "published" to true, "deleted" to false, "key_words" to emptyList<String>(),
                "key_words_lowers" to emptyList<String>(), "session_description" to "Seeded", "score" to 0,
                "content_id" to "set-$name", "updated" to Timestamp(Date()), "created" to Timestamp(Date())))
        }
        val list = Robolectric.buildActivity(ImportSessionListActivity::class.java).setup().get()
        val rows = list.recyclerView
        idleUntil { rows.adapter!!.itemCount == 2 }
        rows.measure(0, 0); rows.layout(0, 0, 480, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SessionDetailActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }
}
