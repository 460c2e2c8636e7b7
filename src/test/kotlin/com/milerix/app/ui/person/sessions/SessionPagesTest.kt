package com.milerix.app.ui.person.sessions

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConstants
import app.solve.sync.CreateSession
import app.solve.sync.SaveSolve
import com.milerix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The session list counts each session's solves, and a session's own page opens on it. */
@RunWith(RobolectricTestRunner::class)
class SessionPagesTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun sessionListCountsSolvesAndTheSessionPageOpens() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val session = CreateSession(host, "Blindfolded", 1, 0, false, false, "").action().test().also { idle() }.values().single()
        for (time in listOf(30000L, 40000L)) {
            SaveSolve(null, session.sid, time, "R U", 0, 0, "", "", emptyList()).action().test().also { idle() }
        }

        val list = Robolectric.buildActivity(SessionListActivity::class.java).setup().get()
        Thread.sleep(200); idle()
        val shown = texts(list.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1000, 4000) })
        assertEquals("2 Solves", shown[shown.indexOf("Blindfolded") + 1])

        val intent = android.content.Intent(host, SessionActivity::class.java).putExtra(AppConstants.KEY_SESSION_ID, session.sid)
        val page = Robolectric.buildActivity(SessionActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Blindfolded", page.supportActionBar!!.title)
        assertTrue(texts(page.window.decorView).containsAll(listOf("Solves", "Chart")))
    }
}
