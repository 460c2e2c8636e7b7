/*
 * Uses the same argument shape as the coin purchase but sends it to purchaseInAppByGoogle.
 */
package app.api

class PurchaseInAppRequest(id: String, token: String) : ApiRequest(
    function = "purchaseInAppByGoogle",
    arguments = mapOf(
        "product_id" to id,
        "token" to token
    )
)
