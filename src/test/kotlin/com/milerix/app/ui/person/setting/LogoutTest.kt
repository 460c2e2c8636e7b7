package com.milerix.app.ui.person.setting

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
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A signed-in user logs out from the Me tab's last row: "Logout?" then OK clears the user. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else if (this is ViewGroup) (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(text) }.firstOrNull()
        else null

    @Test
    fun logoutRowSignsTheUserOut() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val uid = run(EmailLogin("leaver@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("Leaver", "").execute())
        run(UserProfile(uid, true).execute())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        val content = main.window.decorView
        var label: View? = null
        idleUntil {
            content.measure(0, 0); content.layout(0, 0, 480, 6000)
            label = content.find(main.getString(R.string.logout)); label != null
        }
        var row = label!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(true, dialog.view.find(main.getString(R.string.sure_to_logout)) != null)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { SessionManager.currentUser == null }
        assertNull(SessionManager.userId)
    }
}
