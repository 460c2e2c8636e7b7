package com.milerix.app.ui.person.other

import app.testing.find
import app.testing.idleUntil
import app.testing.signUp
import app.testing.startMain
import app.testing.tapMeRow
import android.view.View
import app.migration.SessionManager
import com.milerix.app.R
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

    @Test
    fun refusedVerificationLeavesTheUserUnverified() {
        startMain()
        signUp("competitor@example.com", "Competitor")

        val main = tapMeRow(R.string.wca_verification)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WCAVerificationActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(WCAVerificationActivity::class.java, next).setup().visible().get()
        screen.findViewById<View>(R.id.verify)!!.performClick()
        idleUntil { screen.window.decorView.find(screen.getString(R.string.verify_failed)) != null }
        assertEquals(false, SessionManager.isEmailVerified)
        assertEquals(false, screen.isFinishing)
    }
}
