/*
 * Builds and binds the row holding the comment sort selector. createViewHolder colors the sort
 * TextView once per holder. bindViewHolder attaches both the displayed sort state and the click
 * handling against the holder's disposables.
 */
package app.room.postsort

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.setDrawableAccentColor
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.ThemeManager
import app.work.rx.createViewHolder as createItemViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class PostSortAdapter : ItemBinder<ItemViewModel> {

    override fun getItemCount(): Int {
        return R.layout.item_post_sort
    }

    override fun createViewHolder(itemView: View, parent: ViewGroup): ItemViewHolder {
        // Text and compound drawables both take the theme's primary text color, read from
        // ThemeManager when the holder is created.
        itemView.findViewById<TextView>(R.id.sort).setTextColor(ThemeManager.theme.primaryTextColor)
        itemView.findViewById<TextView>(R.id.sort).setDrawableAccentColor(ThemeManager.theme.primaryTextColor)

        return createItemViewHolder(itemView, parent)
    }

    override fun bindViewHolder(
        holder: ItemViewHolder,
        viewModel: ItemViewModel,
        position: Int
    ) {
        // Any other item view model reaching this binder throws ClassCastException.
        val postSortViewModel = viewModel as PostSortViewModel

        with(holder.itemView) {

            (postSortViewModel as app.store2.StatePresenter<PostSortModel>).initAndDispose(holder.disposables, SortStateBinder(this))
            postSortViewModel.initAndDisposeWith(holder.disposables, SortClickBinder(this, postSortViewModel, holder))

        }
    }
}
