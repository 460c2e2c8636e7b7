/*
 * Sends each completed coin purchase's sku and token as a coin purchase request and applies
 * handleErrors to the result stream. CoinsActivity flatMaps through it, then checks the result
 * code.
 */
package com.milerix.app.ui.person.other

import io.reactivex.Observable
import io.reactivex.functions.Function

import app.api.PurchaseCoinsRequest
import lib.product.app.api.request.store.PurchaseResult
import lib.product.app.rx.handleErrors
import app.billing.state.PurchaseStatus

object PurchaseRequestMapper : Function<PurchaseStatus.Completed, Observable<PurchaseResult>> {
  override fun apply(purchase: PurchaseStatus.Completed): Observable<PurchaseResult> {
    return PurchaseCoinsRequest(purchase.sku, purchase.purchaseToken).execute()
        .handleErrors()
  }
}
