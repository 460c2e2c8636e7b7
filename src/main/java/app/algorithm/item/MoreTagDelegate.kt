/*
 * Shows an algorithm tag row: it supplies the layout, prepares and themes each new row once, and
 * on each bind connects the TagItemModel to TagItemBinder for its displayed values and to
 * ClickBinder for clicks. Both bindings are held in the view holder's disposables.
 */
package app.algorithm.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.Theme
import app.work.rx.createViewHolder as createItemViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class MoreTagDelegate : ItemBinder<ItemViewModel> {
    override fun getItemCount(): Int {
        return R.layout.item_content_text_more
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        view.findViewById<ImageView>(R.id.more).setImageResource(R.mipmap.ic_more_vert_white_24)
        // The more icon is given its image but then hidden, so rows of this type show no overflow
        // icon.
        view.findViewById<ImageView>(R.id.more).visibility = View.GONE
        subscribeThemeDefault(action = MoreIconColorBinder(view))
        return createItemViewHolder(view, parent)
    }

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        val model = viewModel as TagItemModel
        val itemView = viewHolder.itemView
        // Type erasure means the cast to ItemViewModel<ItemTagModel> cannot be checked at run
        // time, hence the suppression; it holds because TagItemModel's state is an ItemTagModel.
        @Suppress("UNCHECKED_CAST")
        (viewModel as app.store.list.ItemViewModel<ItemTagModel>).initAndDispose(viewHolder.disposables, TagItemBinder(itemView))
        viewModel.initAndDisposeWith(viewHolder.disposables, ClickBinder(itemView, this, model, viewHolder))
    }

    private class MoreIconColorBinder internal constructor(private val view: View) : (Theme) -> Unit {
        override fun invoke(theme: Theme) {
            view.findViewById<ImageView>(R.id.more).setImageAccentColor(theme.primaryTextColor)
            view.findViewById<TextView>(R.id.content).setTextColor(theme.secondaryTextColor)
        }
    }
}
