package com.milerix.app.ui.person.other

import io.reactivex.functions.Function

import lib.product.common.model.PurchaseStatusChanged
import lib.product.common.model.purchase.PurchaseStatus

/**
 * Same unwrap as PurchaseStatusMapper, used by the premium screen's purchase stream.
 */
object PremiumPurchaseStatusMapper : Function<PurchaseStatusChanged, PurchaseStatus> {
  override fun apply(event: PurchaseStatusChanged): PurchaseStatus {
    return event.status
  }
}
