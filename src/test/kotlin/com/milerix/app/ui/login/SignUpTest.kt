/*
 * Drives registration through LoginActivity, EditInfoActivity and MainActivity in turn, each built
 * from the intent the previous screen recorded. The first register click uses a five-letter
 * password and must leave the login open with the password_short message. The second, with eight
 * characters, must finish the login and start EditInfoActivity. After the name is saved,
 * SessionManager and AppConfig.service must agree on the user id. The Me tab must show the name
 * but not the register_login prompt.
 */
package com.milerix.app.ui.login

import app.testing.idleUntil
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.flow.AppConfig
import app.migration.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A new user registers by email on the login screen, completes the profile with a name on the edit
 * screen and is signed in: the session holds the user and the Me tab shows the name. A short password
 * first shows its message.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    /**
     * Exact match, unlike the contains match in UpdateSetTest, so a text that merely includes the
     * name does not count.
     */
    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString() == text ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    @Test
    fun newUserSignsUpAndLandsSignedIn() {
        // Set before the login screen is built, so everything created afterwards sees wall-clock
        // time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email)!!.setText("newcomer@example.com")
        login.findViewById<EditText>(R.id.password)!!.setText("short")
        login.findViewById<View>(R.id.register)!!.performClick()
        // A short password shows its message and leaves the screen open.
        idleUntil { login.window.decorView.shows(login.getString(R.string.password_short)) }
        assertEquals(false, login.isFinishing)
        login.findViewById<EditText>(R.id.password)!!.setText("secret12")
        login.findViewById<View>(R.id.register)!!.performClick()
        idleUntil { login.isFinishing }
        // The login's next intent must name EditInfoActivity, and it is also the intent the edit
        // screen is built from.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(EditInfoActivity::class.java.name, next.component!!.className)

        val edit = Robolectric.buildActivity(EditInfoActivity::class.java, next).setup().get()
        edit.findViewById<EditText>(R.id.username)!!.setText("Newcomer")
        edit.findViewById<View>(R.id.complete)!!.performClick()
        idleUntil { edit.isFinishing }
        // The typed username is expected in currentUser.description.
        assertEquals("Newcomer", SessionManager.currentUser!!.description)
        assertEquals(false, SessionManager.hasEmptyName())
        // AppConfig.service must carry the same id as the signed-in user.
        assertEquals(SessionManager.currentUser!!.id, AppConfig.service!!.id)

        // A new MainActivity is built without an intent. Setting selectedItemId to R.id.me selects
        // that tab through the navigation view's own listener.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        val content = main.window.decorView
        idleUntil {
            // Each check lays out the whole window first, so content bound after the tab switch is
            // included in the search.
            content.measure(0, 0); content.layout(0, 0, 480, 2000)
            content.shows("Newcomer")
        }
        // The register_login text must be absent from the same laid-out window, using exact
        // matching.
        assertTrue(!content.shows(main.getString(R.string.register_login)))
    }
}
