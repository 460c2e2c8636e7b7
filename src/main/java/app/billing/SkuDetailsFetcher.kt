package app.billing

import app.following.model.PriceModel
import com.android.billingclient.api.SkuDetails
import app.billing.service.g
import app.billing.service.k
import app.billing.service.l

class SkuDetailsFetcher<T>(
    private val skuDetailsParams: k,
    private val skuItems: List<PriceModel>
) : io.reactivex.ObservableOnSubscribe<T> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<T>) {
        // An empty b skips the billing call entirely.
        if (skuDetailsParams.b.isEmpty()) {
            // Nothing to query: emit an empty list right away
            emitter.onNext(emptyList<PriceModel>() as T & Any)
            emitter.onComplete()
        } else {
            BillingManager.billingClient.b(
                skuDetailsParams,
                object : l {
                    override fun subscribe(
                        billingResult: g,
                        skuDetailsList: MutableList<SkuDetails>?
                    ) {
                        // Prices are copied only when the code is 0 and the list has entries;
                        // otherwise skuItems go out unchanged.
                        if (billingResult.a == 0 && skuDetailsList.isNullOrEmpty().not()) {
                            skuDetailsList!!.forEach { skuDetails ->
                                val index = skuItems.indexOfFirst { it.priceId == skuDetails.b() }
                                // A SKU with no matching priceId (index -1) or a blank price is
                                // skipped, so the existing price stays.
                                if (index in skuItems.indices && skuDetails.a().isNullOrEmpty()
                                        .not()
                                ) {
                                    // Changes the shared PriceModel in place; with duplicate
                                    // priceIds only the first match is updated.
                                    skuItems[index].price = skuDetails.a()
                                }
                            }
                        }

                        emitter.onNext(skuItems as T & Any)
                        emitter.onComplete()
                    }
                }
            )
        }
    }
}
