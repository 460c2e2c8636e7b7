package com.milerix.app.ui.person.other

import app.testing.idleUntil
import app.testing.run
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.migration.SessionManager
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

/**
 * A signed-in, unverified user opens competitor verification from the Me tab; the web sign-in
 * gives no competitor id, so Verify is refused with the app's message and the user stays unverified.
 */
@RunWith(RobolectricTestRunner::class)
class WcaVerificationTest {

    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else if (this is ViewGroup) (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(text) }.firstOrNull()
        else null

    @Test
    fun refusedVerificationLeavesTheUserUnverified() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val uid = run(EmailLogin("competitor@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("Competitor", "").execute())
        run(UserProfile(uid, true).execute())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        val content = main.window.decorView
        var label: View? = null
        idleUntil {
            content.measure(0, 0); content.layout(0, 0, 480, 6000)
            label = content.find(main.getString(R.string.wca_verification)); label != null
        }
        var row = label!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WCAVerificationActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(WCAVerificationActivity::class.java, next).setup().visible().get()
        screen.findViewById<View>(R.id.verify)!!.performClick()
        idleUntil { screen.window.decorView.find(screen.getString(R.string.verify_failed)) != null }
        assertEquals(false, SessionManager.isEmailVerified)
        assertEquals(false, screen.isFinishing)
    }
}
