/*
 * Unwraps each purchase change event into its status so PremiumActivity can keep Completed ones by
 * type.
 */
package com.milerix.app.ui.person.other

import io.reactivex.functions.Function

import app.billing.state.PurchaseStatusChanged
import app.billing.state.PurchaseStatus

object PremiumPurchaseStatusMapper : Function<PurchaseStatusChanged, PurchaseStatus> {
  override fun apply(event: PurchaseStatusChanged): PurchaseStatus {
    return event.status
  }
}
