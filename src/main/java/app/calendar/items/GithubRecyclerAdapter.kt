package app.calendar.items

import androidx.recyclerview.widget.RecyclerView
import app.event.EmptyEvent
import app.flow.dpToPx
import app.flow.subscribeTheme
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.store.list.Refresh
import app.ui.grid.GridItemDelegate
import app.work.rx.initAndDispose
import com.milerix.app.R

class GithubRecyclerAdapter : GridItemDelegate() {

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        viewModel as JournalCalendarController
        val itemView = viewHolder.itemView
        val disposables = viewHolder.disposables
        itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Old listeners are cleared first, so rebinding the holder never stacks scroll
            // listeners.
            clearOnScrollListeners()
            addOnScrollListener(MonthScrollListener(itemView))
        }
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        // Subscriptions are added only when the inner list doesn't already show this adapter or the
        // list's rebind dropped them, so a repeat bind doesn't subscribe twice.
        if (recyclerView.adapter != viewModel.adapter || disposables.size() == 0) {
            disposables.add(
                viewModel.adapter.itemClicks().subscribe(DataActivityLauncher(itemView)),
            )
            disposables subscribeTheme ThemeApplier(itemView)
            viewModel.listViewModel.initAndDispose(disposables, ItemBinder(itemView))

            viewModel.initAndDispose(disposables, MonthViewBinder(itemView))
            // Sent only after both binders have subscribed.
            viewModel.actions.accept(EmptyEvent)
        }
        // The row's own list gets the adapter and a refresh once it changes
        if (recyclerView.adapter != viewModel.adapter) {
            recyclerView.adapter = viewModel.adapter
            viewModel.itemsViewModel.actions.accept(Refresh)
        }
    }

    override val layoutResource: Int
        get() = R.layout.item_github_recyclerview

    companion object {
        /**
         * The width of one week column in pixels, taken from 20 dp. Both the layout width and the
         * label margins are multiples of it.
         */
        val spacing = dpToPx(20)
    }
}
