package lib.product.app.api.request.store

/**
 * The server's answer to a coin purchase: the new coin balance and a result code in value.
 */
typealias PurchaseResult = app.remote.model.PurchaseCoin
