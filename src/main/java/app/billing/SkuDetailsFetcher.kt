/*
 * Fills store prices into a list of PriceModel items as an RxJava source that emits that list once
 * and then completes. Each subscription starts an asynchronous query on the shared BillingManager
 * client. The listener matches each returned SKU to an item by priceId and writes the store price
 * into that item in place. Params with no SKUs skip the query.
 */
package app.billing

import app.following.model.PriceModel
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class SkuDetailsFetcher<T : Any>(
    private val skuDetailsParams: SkuDetailsParams,
    private val skuItems: List<PriceModel>
) : io.reactivex.ObservableOnSubscribe<T> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<T>) {
        if (skuDetailsParams.skusList.isEmpty()) {
            // Nothing to query: emit an empty list right away
            emitter.onNext(emptyList<PriceModel>() as T)
            emitter.onComplete()
        } else {
            BillingManager.billingClient.querySkuDetailsAsync(
                skuDetailsParams,
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(
                        billingResult: BillingResult,
                        skuDetailsList: MutableList<SkuDetails>?
                    ) {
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

                        // The same list, mutated in place, is emitted whatever the result, so
                        // after a failed query the items keep their earlier prices.
                        emitter.onNext(skuItems as T)
                        emitter.onComplete()
                    }
                }
            )
        }
    }
}
