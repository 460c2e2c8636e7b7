/*
 * Returns a new DataList holding the items sorted ascending by number with PriceComparator, with
 * null as the second argument.
 */
package app.account

import app.data.DataList
import app.remote.model.CoinPrice
import io.reactivex.functions.Function

internal object PriceSorter : Function<DataList<CoinPrice>, DataList<CoinPrice>> {
    override fun apply(dataList: DataList<CoinPrice>): DataList<CoinPrice> {
        return DataList(dataList.items.sortedWith(PriceComparator()), null)
    }
}
