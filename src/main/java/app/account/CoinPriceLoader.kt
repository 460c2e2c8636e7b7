/*
 * Loads up to ten coin_prices documents whose platform field equals 0, turns the query result into
 * a DataList through ModelListMapper, then passes it to PriceSorter so the items come out in
 * ascending number order.
 */
package app.account

import app.api.IdentityQueryStart
import app.api.ModelListMapper
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.remote.model.CoinPrice
import app.request.BaseRequest
import io.reactivex.Observable

internal class CoinPriceLoader : BaseRequest<CoinPrice>() {
    override fun action(): Observable<DataList<CoinPrice>> {
        return documentRef("coin_prices")
                .whereEqualTo("platform", 0)
                .startAfterQuery(null, IdentityQueryStart())
                .limit(10L)
                .queryToObservable()
                .toObservable()
                .map(ModelListMapper)
                .map(PriceSorter)
    }
}
