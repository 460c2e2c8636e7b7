/*
 * Shows a SolveContentModel's cross text in the item_content row. On bind it subscribes the
 * content TextView to the model's state, and if no text has been computed yet it dispatches
 * ResetEvent2 so the model builds it. The text color follows the theme.
 */
package app.solve.detail

import app.store.list.state
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.event.ResetEvent2
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.store2.StatePresenter
import app.work.rx.bindData
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class SolveContentDelegate : ItemBinder<ItemViewModel> {


    override fun bindViewHolder(vh: ItemViewHolder, m: ItemViewModel, pos: Int) {
        with(m as SolveContentModel) {
            val view = vh.itemView
            (this as StatePresenter<SolveCrossModel>).initAndDispose(vh.disposables) {
                bindData(CrossTextSelector,
                    {
                        val cross = it
                        view.findViewById<TextView>(R.id.content).text = cross
                    },
                    null)
            }
            // Only an empty cross triggers the reset, so rebinding a row whose text already exists
            // does not recompute it. An empty mapper result retriggers it on every bind.
            if (state<SolveCrossModel>().cross.isEmpty()) {
                this.actions.accept(ResetEvent2)
            }
        }
    }

    override fun createViewHolder(view: View, root: ViewGroup) : ItemViewHolder {
        subscribeThemeDefault { val it = this;
            view.findViewById<TextView>(R.id.content).setTextColor(it.primaryTextColor)
        }
        return super.createViewHolder(view, root)
    }

    @LayoutRes override fun getItemCount(): Int
        = R.layout.item_content
}
