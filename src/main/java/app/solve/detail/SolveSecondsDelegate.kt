/*
 * Binds a SolveSecondsModel to the solve-time row. A SolveDetailBinder binds the model's state to
 * the view, and theme colors style the time, date and arrow. Tapping the row opens a penalty
 * picker, and the choice goes back to the model as ChangedPenalty.
 */
package app.solve.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.event.ChangedPenalty
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.storage.PenaltyLabels
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.store2.StatePresenter
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R

class SolveSecondsDelegate : ItemBinder<ItemViewModel> {

    /**
     * Returns the row's layout resource.
     */
    override fun getItemCount(): Int
        = R.layout.item_solve_detail_seconds

    override fun createViewHolder(view: View, root: ViewGroup): ItemViewHolder {
        subscribeThemeDefault { val it = this;
            view.findViewById<TextView>(R.id.seconds).setTextColor(it.primaryTextColor)
            view.findViewById<TextView>(R.id.created).setTextColor(it.secondaryTextColor)
            view.findViewById<ImageView>(R.id.arrow).setImageAccentColor(it.secondaryTextColor)
        }
        return super.createViewHolder(view, root)
    }

    override fun bindViewHolder(vh: ItemViewHolder, m: ItemViewModel, pos: Int) {
        with(m as SolveSecondsModel) {
            val view = vh.itemView
            (this as StatePresenter<ItemSolveDetailSecondsModel>).initAndDispose(vh.disposables, SolveDetailBinder(view, this@SolveSecondsDelegate, m, vh))
            view.setOnClickListener {
                MaterialDialog(view.context, ModalDialog).apply {
                    // The chosen index is sent as the penalty value itself. The order of
                    // PenaltyLabels.labels must therefore match the codes SolveSecondsModel.reduce
                    // handles, where 1 adds 2000 to the time.
                    listItems(null, PenaltyLabels.labels,
                        selection = { _, index, _ -> actions.accept(ChangedPenalty(index)) })
                    show()
                }
            }
        }
    }
}
