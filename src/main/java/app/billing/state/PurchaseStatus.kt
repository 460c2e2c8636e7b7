package app.billing.state

/**
 * Outcome of a purchase flow. Only [Completed] carries a purchase to verify with the server.
 */
sealed class PurchaseStatus {
    data class Completed(val sku: String, val purchaseToken: String, val restored: Boolean) : PurchaseStatus()

    data class Failed(val responseCode: Int) : PurchaseStatus()
}
