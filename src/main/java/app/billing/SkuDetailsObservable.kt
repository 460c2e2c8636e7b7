package app.billing

import app.following.model.PriceModel
import com.android.billingclient.api.SkuDetails
import app.billing.service.g
import app.billing.service.k
import app.billing.service.l

class SkuDetailsObservable<T>(
    private val skuDetailsParams: k,
    private val skuItems: List<PriceModel>
) : io.reactivex.ObservableOnSubscribe<T> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<T>) {
        // Unlike SkuDetailsFetcher, the query is sent even when b holds no SKUs.
        BillingManager.billingClient.b(
            skuDetailsParams,
            object : l {
                override fun subscribe(
                    billingResult: g,
                    skuDetailsList: MutableList<SkuDetails>?
                ) {
                    // Any other code, or a null or empty list, leaves every price unchanged.
                    if (billingResult.a == 0 && skuDetailsList.isNullOrEmpty().not()) {
                        skuDetailsList!!.forEach { skuDetails ->
                            val index = skuItems.indexOfFirst { it.priceId == skuDetails.b() }
                            // Skips unmatched SKUs (index -1) and blank prices.
                            if (index in skuItems.indices && skuDetails.a().isNullOrEmpty()
                                    .not()
                            ) {
                                // Changes the PriceModel in place; only the first matching priceId
                                // is updated.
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
