/*
 * Posts a purchase success toast event for each result it receives; CoinsActivity calls it only
 * for code 0 results, on the main thread.
 */
package com.milerix.app.ui.person.other

import com.milerix.app.R

import io.reactivex.functions.Consumer

import lib.product.app.api.request.store.PurchaseResult
import lib.product.common.model.ShowToast
import app.flow.postEvent
import app.flow.getStringRes

object PurchaseSuccessConsumer : Consumer<PurchaseResult> {
  override fun accept(it: PurchaseResult) {
    postEvent(ShowToast(getStringRes(R.string.purchase_success)))
  }
}
