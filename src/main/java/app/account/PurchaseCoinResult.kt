/*
 * Outcome of a coin purchase; PurchaseCoinResultMapper reads value as the status code.
 */
package app.account

data class PurchaseCoinResult(
    val id: String,
    val token: String,
    val coins: Int,
    val value: Int
)
