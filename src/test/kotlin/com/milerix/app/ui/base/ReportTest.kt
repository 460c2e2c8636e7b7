package com.milerix.app.ui.base

import android.os.Looper
import android.os.SystemClock
import android.widget.CheckBox
import android.widget.EditText
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in user reports a post with two reasons and a note: the report is stored. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> run(source: Observable<T>) = source.test().also { idleUntil { it.isTerminated || it.valueCount() > 0 } }

    @Test
    fun reportIsStored() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uid = run(EmailLogin("reporter@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("Reporter", "").execute())
        run(UserProfile(uid, true).execute())

        ReportActivity.start(main, 1, "post42")
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        report.findViewById<CheckBox>(R.id.box2)!!.isChecked = true
        report.findViewById<CheckBox>(R.id.box5)!!.isChecked = true
        report.findViewById<EditText>(R.id.editText)!!.setText("Asks for money")
        shadowOf(report).clickMenuItem(R.id.report)
        idleUntil { report.isFinishing }

        val stored = FirestoreServer.get().list("reports").values.single { it["target_id"] == "post42" }
        assertEquals(uid, stored["user_id"])
        assertEquals("post42", stored["target_id"])
        assertEquals(listOf(report.getString(R.string.scam_content), report.getString(R.string.spam)), stored["reason"])
    }
}
