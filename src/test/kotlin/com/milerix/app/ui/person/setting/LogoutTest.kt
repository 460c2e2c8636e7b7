/*
 * Drives logout through the Me tab in Robolectric. It starts the main screen, signs up a user and
 * taps the logout row. It then checks the confirmation dialog's text, presses the dialog's
 * positive button and waits until the session holds no current user.
 */
package com.milerix.app.ui.person.setting

import app.testing.find
import app.testing.idleUntil
import app.testing.signUp
import app.testing.startMain
import app.testing.tapMeRow
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.milerix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A signed-in user logs out from the Me tab's last row: "Logout?" then OK clears the user. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun logoutRowSignsTheUserOut() {
        startMain()
        signUp("leaver@example.com", "Leaver")

        val main = tapMeRow(R.string.logout)
        // The row tap shows a MaterialDialog, so the latest dialog is cast to reach its view and
        // its action buttons.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(true, dialog.view.find(main.getString(R.string.sure_to_logout)) != null)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The user may still be set when performClick returns, so the test waits for currentUser
        // to clear before it reads userId.
        idleUntil { SessionManager.currentUser == null }
        assertNull(SessionManager.userId)
    }
}
