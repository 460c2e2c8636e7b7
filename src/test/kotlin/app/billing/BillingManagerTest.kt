package app.billing

import android.app.Activity
import android.os.Looper
import app.billing.state.PurchaseStatus
import app.billing.state.PurchaseStatusChanged
import app.imagepicker.EventBus
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Billing: the client connects, finds no purchase, and a purchase flow ends without a completed purchase. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    @Test
    fun noPurchaseIsFoundAndAPurchaseFlowEndsUnpaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingManager.bind(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BillingManager.isConnected && BillingManager.billingClient.isReady)

        // restoring finds nothing to restore
        val subs = BillingManager.client.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
        assertTrue(subs.isNullOrEmpty())
        assertTrue(BillingManager.client.queryPurchases(BillingClient.SkuType.INAPP).purchasesList.isNullOrEmpty())

        val events = EventBus.eventsOfType(PurchaseStatusChanged::class.java).test()
        BillingManager.launchPurchaseFlow(activity, 0, "premium_month", true)
        BillingManager.purchase(activity, 1, "coins_100", false)
        shadowOf(Looper.getMainLooper()).idle()

        // each flow ends once, failed: nothing reaches the Completed status the premium and coins screens verify
        assertEquals(2, events.valueCount())
        assertTrue(events.values().all { it.status is PurchaseStatus.Failed })
        assertEquals(1, BillingManager.requestType)
    }
}
