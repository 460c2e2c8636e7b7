/*
 * Turns a completed billing purchase into a premium server request with its sku, token and
 * restored flag, giving the Boolean result PremiumActivity filters.
 */
package com.milerix.app.ui.person.other

import io.reactivex.Observable
import io.reactivex.functions.Function

import app.api.PurchasePremiumRequest
import app.billing.state.PurchaseStatus

object PremiumPurchaseVerifyMapper : Function<PurchaseStatus.Completed, Observable<Boolean>> {
  override fun apply(purchase: PurchaseStatus.Completed): Observable<Boolean> {
    return PurchasePremiumRequest(purchase.sku, purchase.purchaseToken, purchase.restored).execute()
  }
}
