/*
 * Binds a coin row in a list. createViewHolder subscribes the row's title, save and price texts to
 * the current theme and gives the price a background. bindViewHolder casts the item to
 * CoinItemModel and pushes its count, amount and price into the row's views. The binding
 * subscriptions go into the holder's disposables.
 */
package app.calendar.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.util.helpers.CommonHelpers.applyBackground
import app.work.rx.bindData
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R
import unnamed.CoinsTextSetter
import unnamed.CountGetterLambda

class CoinItemDelegate : ItemBinder<ItemViewModel> {

    override fun bindViewHolder(viewHolder: ItemViewHolder,
                                viewModel: ItemViewModel, position: Int) {
        // The cast throws ClassCastException if this delegate is handed any other item model.
        val coinModel = viewModel as CoinItemModel
        val v = viewHolder.itemView
        coinModel.initAndDispose(viewHolder.disposables) {
            // Count and amount use the same setter type, told apart only by its first argument, 0
            // or 1, each writing through its own CoinItemBinder over the same row view.
            bindData(CountGetterLambda.COUNT, CoinsTextSetter(0, CoinItemBinder(v)), null)
            bindData(CountGetterLambda.AMOUNT, CoinsTextSetter(1, CoinItemBinder(v)), null)
            bindData(CoinPriceSelector, { v.findViewById<TextView>(R.id.price).text = it }, null)
        }
    }

    /**
     * Returns the row layout resource item_coins, not a number of items.
     */
    override fun getItemCount(): Int
        = R.layout.item_coins

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        subscribeThemeDefault {
            view.findViewById<TextView>(R.id.title).setTextColor(primaryTextColor)
            view.findViewById<TextView>(R.id.save).setTextColor(secondaryTextColor)
            view.findViewById<TextView>(R.id.price).setTextColor(primaryTextColor)
            val price = view.findViewById<TextView>(R.id.price)
            // This runs on each theme emission, so the price background follows the current
            // primary text color.
            applyBackground(2, primaryTextColor, price)
        }
        return createViewHolder(this, view, parent)
    }
}
