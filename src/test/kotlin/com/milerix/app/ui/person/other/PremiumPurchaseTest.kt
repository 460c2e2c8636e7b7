/*
 * Signs up a user, writes one price document to the prices collection and opens PremiumActivity,
 * expecting exactly one purchase row built from it. Clicking the row must neither mark the user
 * paid nor close the screen. The more menu's dialog is then confirmed, and the not_found_subs text
 * must appear while the user is still unpaid.
 */
package com.milerix.app.ui.person.other

import app.testing.idleUntil
import app.testing.shows
import app.testing.signUp
import app.testing.startMain
import android.os.Looper
import android.widget.LinearLayout
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.firebase.firestore.FirebaseFirestore
import com.milerix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in free user opens the premium screen: the stored price shows as a row; buying it
 * through the billing stand-in leaves the user unpaid, and restoring finds nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {

    @Test
    fun freeUserSeesPricesAndStaysUnpaid() {
        startMain()
        signUp("buyer@example.com", "Buyer")
        // The Firestore write's task is not waited on here; the row-count check below is the wait.
        FirebaseFirestore.getInstance().collection("prices").document("month").set(mapOf(
            "id" to "month", "price_id" to "premium_month", "month" to 1, "price" to "1.99", "save" to 0,
            "platform" to 0, "title" to "One month", "trial" to 0, "coins" to 0, "is_subscription" to true))

        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().visible().get()
        val rows = premium.findViewById<LinearLayout>(R.id.purchaseLayout)!!
        // The count must be exactly 1, so a second stored price document would keep this condition
        // from ever holding.
        idleUntil { rows.childCount == 1 }
        assertEquals(true, rows.getChildAt(0).shows("One month"))
        // After the click, only the queued main-looper work is run before paid state and finishing
        // are checked.
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, SessionManager.isPaid())
        assertEquals(false, premium.isFinishing)

        // The menu item must show a MaterialDialog; its positive button is the step after which
        // not_found_subs is expected.
        shadowOf(premium).clickMenuItem(R.id.more)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { premium.window.decorView.shows(premium.getString(R.string.not_found_subs)) }
        assertEquals(false, SessionManager.isPaid())
    }
}
