/*
 * The event BillingManager posts on the EventBus, carrying one PurchaseStatus for each purchase
 * outcome.
 */
package app.billing.state

data class PurchaseStatusChanged(val status: PurchaseStatus)
