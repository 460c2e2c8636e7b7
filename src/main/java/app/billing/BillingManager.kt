package app.billing

import android.app.Activity
import app.billing.state.PurchaseStatus
import app.billing.state.PurchaseStatusChanged
import app.imagepicker.EventBus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

/**
 * Holds the Play Billing client. bind connects it; a purchase flow looks up the product and
 * launches it, and every purchase update is posted as a [PurchaseStatusChanged] event.
 */
object BillingManager : PurchasesUpdatedListener, BillingClientStateListener {

    lateinit var client: BillingClient

    val billingClient: BillingClient get() = client

    var isConnected = false

    /**
     * Request type of the flow in progress (0 premium, 1 coins), as given to [launchPurchaseFlow].
     */
    var requestType = 0

    fun bind(activity: Activity) {
        client = BillingClient.newBuilder(activity.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        client.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        isConnected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    override fun onBillingServiceDisconnected() {
        isConnected = false
    }

    fun launchPurchaseFlow(activity: Activity, type: Int, sku: String, subscription: Boolean) {
        requestType = type
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(sku))
            .setType(if (subscription) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP)
            .build()
        client.querySkuDetailsAsync(params, SkuDetailsCallback { (details, code) ->
            // A product the store does not list cannot be bought: the flow fails with its code.
            if (details == null) {
                EventBus.post(PurchaseStatusChanged(PurchaseStatus.Failed(
                    if (code == BillingClient.BillingResponseCode.OK) BillingClient.BillingResponseCode.ITEM_UNAVAILABLE else code)))
            } else {
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
            }
        })
    }

    fun purchase(activity: Activity, type: Int, sku: String, subscription: Boolean) {
        launchPurchaseFlow(activity, type, sku, subscription)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only an OK result with purchases completes; any other code ends the flow unpaid.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            purchases.forEach {
                EventBus.post(PurchaseStatusChanged(PurchaseStatus.Completed(it.sku, it.purchaseToken, false)))
            }
        } else {
            EventBus.post(PurchaseStatusChanged(PurchaseStatus.Failed(billingResult.responseCode)))
        }
    }
}
