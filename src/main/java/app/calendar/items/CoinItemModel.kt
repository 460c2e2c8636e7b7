/*
 * List item built from a remote CoinPrice; its state is a CoinData copied once from priceId,
 * number, save and price.
 */
package app.calendar.items

import app.remote.model.CoinPrice
import app.store.list.ItemViewModel
import app.store2.ViewModelState

class CoinItemModel(model: CoinPrice) : ItemViewModel<CoinData>() {

    val data: CoinData = CoinData(model.priceId, model.number, model.save, model.price)

    override val state: CoinData
        get() = data
}
