/*
 * Loads up to ten prices documents with platform 0 and, when the billing client is ready, adds
 * store SKU details to them before emitting them as a DataList. The query result goes through
 * DetailListMapper. Each emitted list is then split into subscription and in-app groups, each
 * group is queried with its own SkuDetailsParams, and both results are merged and reduced into one
 * list. The request's state is a mutable priority, starting at 2, that setState can replace.
 */
package app.account

import app.api.DetailListMapper
import app.api.IdentityQueryStart2
import app.api.KeyedCache
import app.billing.BillingManager
import app.billing.SkuDetailsFetcher
import app.billing.SkuDetailsObservable
import app.billing.SkuListCombiner
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.following.model.PriceModel
import app.request.BaseRequest
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class GooglePriceLoader : BaseRequest<PriceModel>(KeyedCache("prices", "prices", PriceModel::class.java)) {

    private var priority = 2

    @Suppress("UNCHECKED_CAST")
    override fun action(): Observable<DataList<PriceModel>> {
        return documentRef("prices")
                .whereEqualTo("platform", 0)
                .startAfterQuery(null, IdentityQueryStart2())
                .limit(10L)
                .queryToObservable()
                .toObservable()
                .map(DetailListMapper)
                .flatMap({
                    // Whichever branch runs is mapped to a DataList and limited to five seconds.
                    // On any error or timeout it falls back to emitting the unenriched list it, so
                    // store trouble does not fail the request.
                    val resList = it.items

                    // Store details are only fetched while billing is ready
                    (if (BillingManager.billingClient.isReady && BillingManager.isConnected) {
                        // Items whose is_subscription is null match neither filter, so they are in
                        // neither store query.
                        val subs = resList.filter { it.is_subscription == true }
                        val subParams = SkuDetailsParams.newBuilder()
                                .setType("subs")
                                .setSkusList(subs.map { it.price_id })
                                .build()
                        val subsObservable = Observable.create(SkuDetailsFetcher<List<PriceModel>>(subParams, subs))

                        val inApps = resList.filter { it.is_subscription == false }
                        val inAppParams = SkuDetailsParams.newBuilder()
                                .setType("inapp")
                                .setSkusList(inApps.map { it.price_id })
                                .build()
                        val inAppsObservable = Observable.create(SkuDetailsObservable<List<PriceModel>>(inAppParams, inApps))

                        // Both sources are merged and folded from an empty list with
                        // SkuListCombiner; reduce emits only after both have completed.
                        Observable.merge(subsObservable, inAppsObservable).reduce(
                                emptyList(),
                                SkuListCombiner
                        ).toObservable()

                    } else {
                        Observable.just(resList)
                    })
                            .map(ListResultMapper as Function<List<Any>, DataList<PriceModel>>)
                            .timeout(5, TimeUnit.SECONDS)
                            .onErrorResumeNext(Observable.just(it))
                }, false, Int.MAX_VALUE)
    }

    override fun getState(): Int {
        return priority
    }

    override fun setState(state: Int) {
        priority = state
    }
}
