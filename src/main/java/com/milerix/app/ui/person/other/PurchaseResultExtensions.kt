package com.milerix.app.ui.person.other

import app.account.callable
import app.api.PurchaseCoinsRequest
import io.reactivex.Observable
import lib.product.app.api.request.store.PurchaseResult

/**
 * The server's result code for the purchase, kept in value; 0 marks success.
 */
val PurchaseResult.code: Int
  get() = value

/**
 * Sends the coin purchase to the server and emits its result.
 */
fun PurchaseCoinsRequest.execute(): Observable<PurchaseResult> = callable()
