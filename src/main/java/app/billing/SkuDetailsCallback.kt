package app.billing

import com.android.billingclient.api.SkuDetails
import app.billing.service.g
import app.billing.service.l

class SkuDetailsCallback(private val resultCallback: (Pair<SkuDetails?, Int>) -> Unit) :
    l {
    override fun a(
        billingResponse: g,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        // Only the first SkuDetails is passed on; a null or empty list gives null.
        resultCallback(Pair(skuDetailsList?.firstOrNull(), billingResponse.a))
    }
}
