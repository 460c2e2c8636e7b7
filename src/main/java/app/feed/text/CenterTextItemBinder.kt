/*
 * Binds a centered text row to its CenterTextViewModel. Each bind wires the theme color, the
 * content text and clicks, and ties them all to the holder's disposables so they end with the
 * holder.
 */
package app.feed.text

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.subscribeTheme
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class CenterTextItemBinder : ItemBinder<CenterTextViewModel> {

	override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: CenterTextViewModel, position: Int) {
		viewHolder.itemView.apply {
			subscribeTheme(viewHolder.disposables,
				ContentColorSetter(viewHolder.itemView)
			)
			// Clicks go to the view model as ContextHolder actions, which CenterTextViewModel
			// answers by calling createObservable.
			viewModel.initAndDispose(viewHolder.disposables,
				ContentSubscriber(viewHolder.itemView)
			)
			viewModel.initAndDisposeWith(viewHolder.disposables,
				ClickBinder(viewHolder.itemView)
			)
		}
	}

	override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
		view.findViewById<TextView>(R.id.content)
		return ItemViewHolder(view)
	}

	override fun getItemCount(): Int {
		return R.layout.item_center_text
	}

}
