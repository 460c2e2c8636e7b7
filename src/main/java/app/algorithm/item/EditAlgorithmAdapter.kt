/*
 * Binds the rows of the algorithm editor. Each EditAlgorithmItemModel row shows its algorithm as
 * styled text, with an arrow that is visible only while the row is its case's selected algorithm.
 * createViewHolder sets up a view once: it hides the remark and colours the text and arrow from
 * the theme. bindViewHolder then ties the row's state to that view and attaches SessionItemBinder
 * for the edit and delete actions. showDeleteDialog asks for confirmation before starting
 * PublishAlgorithmTask for the row's id.
 */
package app.algorithm.item

import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.algorithm.sync.PublishAlgorithmTask
import app.flow.getStringRes
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.glide.showDeleteDialog
import app.migration.SessionManager
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.store2.StatePresenter
import app.work.rx.bindData
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

/**
 * Row of the algorithm editor list: the algorithm, with the mark shown on the case's selected
 * algorithm. A long click offers edit and delete (SessionItemBinder).
 */
class EditAlgorithmAdapter : ItemBinder<ItemViewModel<*>> {
    /**
     * Returns the row layout id, R.layout.item_case_algorihtm_view, not a count.
     */
    override fun getItemCount(): Int = R.layout.item_case_algorihtm_view

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        view.findViewById<TextView>(R.id.remark).visibility = View.GONE
        subscribeThemeDefault {
            view.findViewById<TextView>(R.id.algorithm).setTextColor(primaryTextColor)
            view.findViewById<ImageView>(R.id.arrow).setImageAccentColor(accentColor)
        }
        return super.createViewHolder(view, parent)
    }

    override fun bindViewHolder(holder: ItemViewHolder, model: ItemViewModel<*>, position: Int) {
        val row = model as EditAlgorithmItemModel
        val view = holder.itemView
        @Suppress("UNCHECKED_CAST")
        (row as StatePresenter<ItemEditAlgorithmModel>).initAndDispose(holder.disposables) {
            bindData({ it.algorithm }, { text: SpannedString ->
                view.findViewById<TextView>(R.id.algorithm).text = text
            }, null)
            bindData({ it.selected }, { selected: Boolean ->
                view.findViewById<ImageView>(R.id.arrow).visibility = if (selected) View.VISIBLE else View.INVISIBLE
            }, null)
        }
        row.initAndDisposeWith(holder.disposables, SessionItemBinder(view, this, row, holder))
    }

    /** Asks before deleting the row's algorithm; the list drops the row when the delete is announced. */
    fun showDeleteDialog(view: View, options: AlgorithmEditViewModel) {
        val model = options.currentModel() as ItemEditAlgorithmModel
        showDeleteDialog(view.context, getStringRes(R.string.sure_to_delete_algorithm)) {
            // The delete request is held by SessionManager.disposables rather than by the row
            // holder's disposables.
            SessionManager.disposables.add(PublishAlgorithmTask(model.id).request().subscribe())
        }
    }
}
