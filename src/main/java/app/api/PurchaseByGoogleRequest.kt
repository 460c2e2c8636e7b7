/*
 * Names the purchaseByGoogle call and sends product_id and token as its parameters.
 */
package app.api

class PurchaseByGoogleRequest(id: String, token: String) : ApiRequest("purchaseByGoogle", mapOf(
    "product_id" to id,
    "token" to token
))
