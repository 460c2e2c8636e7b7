/*
 * Starts ReportActivity from MainActivity with arguments 1 and post42, ticks two reason boxes,
 * types a note and taps the report menu item. It then reads the stored reports from
 * FirestoreServer. Exactly one report must target post42, and its user id, target and reason list
 * are checked.
 */
package com.milerix.app.ui.base

import app.testing.idleUntil
import app.testing.signUp
import app.testing.startMain
import android.widget.CheckBox
import android.widget.EditText
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in user reports a post with two reasons and a note: the report is stored. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    @Test
    fun reportIsStored() {
        val main = startMain()
        val uid = signUp("reporter@example.com", "Reporter")

        // start records its intent on main, and buildActivity reads that intent back through
        // nextStartedActivity.
        ReportActivity.start(main, 1, "post42")
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        report.findViewById<CheckBox>(R.id.box2)!!.isChecked = true
        report.findViewById<CheckBox>(R.id.box5)!!.isChecked = true
        report.findViewById<EditText>(R.id.editText)!!.setText("Asks for money")
        shadowOf(report).clickMenuItem(R.id.report)
        // The stored document is read only after the activity is finishing, which the test takes
        // as the end of the submit.
        idleUntil { report.isFinishing }

        val stored = FirestoreServer.get().list("reports").values.single { it["target_id"] == "post42" }
        assertEquals(uid, stored["user_id"])
        assertEquals("post42", stored["target_id"])
        // The expected list pairs box2 with scam_content and box5 with spam, in box order. List
        // equality is order-sensitive.
        assertEquals(listOf(report.getString(R.string.scam_content), report.getString(R.string.spam)), stored["reason"])
    }
}
