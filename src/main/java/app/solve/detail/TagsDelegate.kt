/*
 * Binds a SolveTagsStore to the item_solve_tags row by tying its state to a TagsBinder over the
 * holder's disposables. getItemCount returns that layout.
 */
package app.solve.detail

import android.view.View
import android.view.ViewGroup
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.store2.StatePresenter
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class TagsDelegate : ItemBinder<ItemViewModel> {

    override fun getItemCount(): Int = R.layout.item_solve_tags

    override fun bindViewHolder(vh: ItemViewHolder, m: ItemViewModel, pos: Int) {
        with(m as SolveTagsStore) {
            val view = vh.itemView
            (this as StatePresenter<SolveTagsModel>).initAndDispose(vh.disposables, TagsBinder(view, this, vh))
        }
    }

    override fun createViewHolder(view: View, root: ViewGroup) : ItemViewHolder {
        // Holder creation adds nothing to the superclass behavior, unlike the other delegates,
        // which apply theme colors here.
        return super.createViewHolder(view, root)
    }
}
