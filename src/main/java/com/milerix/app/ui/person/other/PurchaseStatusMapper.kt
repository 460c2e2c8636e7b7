/*
 * Unwraps each purchase change event into its status so CoinsActivity can pick out Completed ones
 * by type.
 */
package com.milerix.app.ui.person.other

import io.reactivex.functions.Function

import app.billing.state.PurchaseStatusChanged
import app.billing.state.PurchaseStatus

object PurchaseStatusMapper : Function<PurchaseStatusChanged, PurchaseStatus> {
  override fun apply(event: PurchaseStatusChanged): PurchaseStatus {
    return event.status
  }
}
