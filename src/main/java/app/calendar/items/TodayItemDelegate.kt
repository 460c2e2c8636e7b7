/*
 * Provides the list delegate for the today card. createViewHolder builds the holder and subscribes
 * title recoloring to theme changes, once per holder. On each bind, bindViewHolder ties the
 * TodayViewModel state to the view through TodayItemBinder and registers its subscriptions in the
 * holder's disposables.
 */
package app.calendar.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.subscribeTheme
import app.store.list.ItemDelegate
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.Theme
import app.work.rx.buildViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class TodayItemDelegate :
    ItemDelegate {
    override val layoutResource: Int
        get() = R.layout.item_today_view

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // The cast throws ClassCastException if this delegate is given any other view model.
        viewModel as TodayViewModel
        viewModel.initAndDispose(
            viewHolder.disposables,
            TodayItemBinder(
                view = viewHolder.itemView,
                holder = viewHolder,
                viewModel = viewModel,
            ),
        )
    }

    override fun createViewHolder(
        view: View,
        parent: ViewGroup,
    ): ItemViewHolder = buildViewHolder(
        view = view,
        parent = parent,
    ).apply {
        disposables subscribeTheme TitleColorizer(view)
    }

    class TitleColorizer(
        private val view: View
    ) : (Theme) -> Unit {
        override fun invoke(theme: Theme) {
            view.findViewById<TextView>(R.id.title).setTextColor(theme.primaryTextColor)
        }

    }
}
