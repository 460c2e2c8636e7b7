package app.api

import app.flow.callAny
import io.reactivex.Observable

/**
 * Verifies a premium purchase with the server through the purchaseByGoogle call, telling it
 * whether the purchase was restored rather than just bought.
 */
class PurchasePremiumRequest(id: String, token: String, restored: Boolean) : ApiRequest(
    function = "purchaseByGoogle",
    arguments = mapOf(
        "product_id" to id,
        "token" to token,
        "restore" to restored
    )
) {

    /**
     * Emits the server's result: true only when it answers true.
     */
    fun execute(): Observable<Boolean> = callAny().map { it == true }
}
