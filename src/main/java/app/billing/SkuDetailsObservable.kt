/*
 * Queries Play Billing through the shared BillingManager client on each subscription and copies
 * store prices into the given PriceModel items by matching SKU to priceId. It then emits that same
 * list once and completes. It queries even when the params hold no SKUs.
 */
package app.billing

import app.following.model.PriceModel
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class SkuDetailsObservable<T : Any>(
    private val skuDetailsParams: SkuDetailsParams,
    private val skuItems: List<PriceModel>
) : io.reactivex.ObservableOnSubscribe<T> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<T>) {
        BillingManager.billingClient.querySkuDetailsAsync(
            skuDetailsParams,
            object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                    billingResult: BillingResult,
                    skuDetailsList: MutableList<SkuDetails>?
                ) {
                    // Prices are copied only when the response code is 0 and the list is
                    // non-empty; a null or empty store price leaves the item unchanged.
                    if (billingResult.responseCode == 0 && skuDetailsList.isNullOrEmpty().not()) {
                        skuDetailsList!!.forEach { skuDetails ->
                            val index = skuItems.indexOfFirst { it.priceId == skuDetails.sku }
                            if (index in skuItems.indices && skuDetails.price.isNullOrEmpty()
                                    .not()
                            ) {
                                skuItems[index].price = skuDetails.price
                            }
                        }
                    }

                    // Emitted on every outcome, so a subscriber can't tell a failed query from one
                    // that changed nothing.
                    emitter.onNext(skuItems as T)
                    emitter.onComplete()
                }
            }
        )
    }
}
