/*
 * Wraps a SKU details listener so it hands one callback a pair: the first returned SkuDetails and
 * the response code, with null when the list is null or empty.
 */
package app.billing

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsResponseListener

class SkuDetailsCallback(private val resultCallback: (Pair<SkuDetails?, Int>) -> Unit) :
    SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(
        billingResponse: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        resultCallback(Pair(skuDetailsList?.firstOrNull(), billingResponse.responseCode))
    }
}
