/*
 * A list row delegate for algorithm data items. When a view holder is created, the row's arrow and
 * remark views are tinted from the theme. When a row is bound, its AlgorithmDataModel is set up
 * with a CaseBinder for the row view, tied to the holder's disposables.
 */
package app.algorithm.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cube.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import com.milerix.app.R
import work.rx.initAndDispose

class AlgorithmViewDelegate : ItemBinder<ItemViewModel> {
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // The cast throws ClassCastException if this delegate is given any view model other than
        // AlgorithmDataModel.
        val model = viewModel as AlgorithmDataModel
        viewHolder.itemView.let { itemView ->
            model.initAndDispose(viewHolder.disposables, CaseBinder(itemView))
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // The arrow takes the theme's primary text color and the remark takes its secondary text
        // color. This is set up before the base class creates the holder.
        subscribeThemeDefault { val theme = this;
            view.findViewById<ImageView>(R.id.arrow).setImageAccentColor(theme.primaryTextColor)
            view.findViewById<TextView>(R.id.remark).setTextColor(theme.secondaryTextColor)
        }
        return super.createViewHolder(view, parent)
    }

    override fun getItemCount(): Int = itemLayoutId

    override val itemLayoutId: Int
        get() = R.layout.item_case_algorihtm_view
}
