package com.milerix.app.ui.person.other

import io.reactivex.functions.Predicate

import lib.product.app.api.request.store.PurchaseResult

/**
 * Only code 0 passes, so any other code leaves the shown balance unchanged.
 */
object SuccessfulPurchaseFilter : Predicate<PurchaseResult> {
  // A result code of 0 marks a completed purchase
  override fun test(purchase: PurchaseResult): Boolean {
    return purchase.code == 0
  }
}
