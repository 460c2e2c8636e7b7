/*
 * Keeps the premium screen's PremiumModel, whose items come from the price loader, sorted by month
 * ascending and turned into PremiumItem entries. Any prices that fetchAll returns at construction
 * fill the initial model. A Dismiss2 event maps each list from the loader's cache into
 * SetPremiumData, which the reducer applies, and every other event goes to the base controller.
 */
package app.premium

import app.account.GooglePriceLoader
import app.event.Dismiss2
import app.event.SetPremiumData
import app.flow.BaseEventController
import app.following.model.PriceModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.functions.Function

class PremiumStore : BaseEventController<PremiumModel>() {
    val prices = GooglePriceLoader()
    private val initialModel: PremiumModel

    /**
     * One model instance is built here and returned by defaultModel on every call; if no prices
     * are fetched, its items stay empty.
     */
    init {
        val price = prices.fetchAll()
        initialModel = PremiumModel(emptyList())
        if (price.isNotEmpty()) {
            updateRankings(initialModel, price)
        }
    }
    
    private object WrapMutationMapper : Function<List<PriceModel>, SetPremiumData> {
        override fun apply(t: List<PriceModel>) = SetPremiumData(t)
        
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return when (event) {
            Dismiss2 -> prices
                        .observeCache()
                        .map(WrapMutationMapper)
            else -> super.handleEvent(event)
        }
    }

    override fun reduce(model: PremiumModel, mutation: Mutation): PremiumModel {
        model as PremiumModel
        return when (mutation) {
            is SetPremiumData -> {
                // updateRankings overwrites items on the given model, so the reducer returns the
                // same object rather than a copy.
                updateRankings(model, mutation.list)
                model
            }
            else -> model
        }
    }

    override fun defaultModel(): PremiumModel {
        return initialModel
    }

    private fun updateRankings(model: PremiumModel,
            list: List<PriceModel>) {
        // The last flag is true for plans of 12 months or fewer; for example, month 12 gives true
        // and month 24 gives false.
        model.items = list.sortedWith(OrderComparator()).map { PremiumItem(it.priceId, it.title, it.save, it.price, it.month <= 12) }
    }

    class OrderComparator : Comparator<PriceModel> {
        override fun compare(o1: PriceModel, o2: PriceModel): Int = compareValues(o1.month, o2.month)
    }
}
