/*
 * A list row delegate for thumbnail items. Each ThumbnailCaseModel's serialization is bound to a
 * rounded image load into the row's thumbnail view. Its header is bound to an observer that does
 * nothing. Both bindings are tied to the view holder's disposables. The arrow icon takes the
 * theme's primary text color when the holder is created.
 */
package app.algorithm.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.cube.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.post.images.loadRoundedImage
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import com.milerix.app.R
import work.rx.bindData
import work.rx.initAndDispose

class ThumbnailViewDelegate : ItemBinder<ItemViewModel> {
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        val model = viewModel as ThumbnailCaseModel
        viewHolder.itemView.let { itemView ->
            (model as app.store.list.ItemViewModel<ThumbnailState>).initAndDispose(viewHolder.disposables) {
                bindData(ThumbnailSerialGetter, {
                    loadRoundedImage(itemView.findViewById<ImageView>(R.id.thumbnail), it)
                }, null)
                // The header is bound only to NoOpHeaderObserver, so changes to it show nothing in
                // the row.
                bindData(ThumbnailHeaderGetter, NoOpHeaderObserver, null)
            }
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        subscribeThemeDefault { val it = this;
            view.findViewById<ImageView>(R.id.arrow).setImageAccentColor(it.primaryTextColor)
        }
        return super.createViewHolder(view, parent)
    }

    override fun getItemCount(): Int = itemLayoutId

    override val itemLayoutId: Int
        get() = R.layout.item_case_thumbnail
}
