/*
 * Sends a product id and a purchase token to the purchaseCoinsByGoogle function.
 */
package app.api

class PurchaseCoinsRequest(id: String, token: String) : ApiRequest(
    function = "purchaseCoinsByGoogle",
    arguments = mapOf(
        "product_id" to id,
        "token" to token
    )
)
