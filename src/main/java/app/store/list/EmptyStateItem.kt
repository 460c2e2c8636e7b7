package app.store.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.milerix.app.R

/**
 * Shows the trailing state row of a list (a SingleStatePresenter): 3 while a page loads, 2 once
 * the list has ended, 1 while more may come. Uses the platform's one-line list item layout.
 */
class EmptyStateItem : ItemViewDelegate<ItemViewHolder, SingleStatePresenter> {

    override fun getItemCount(): Int = android.R.layout.simple_list_item_1

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)

    override fun bindViewHolder(holder: ItemViewHolder, model: SingleStatePresenter, position: Int) {
        // The root of simple_list_item_1 is its TextView.
        val text = holder.itemView as TextView
        holder.disposables.add(model.createModel().subscribe {
            text.text = when (it.value) {
                3 -> "…"
                2 -> text.context.getString(R.string.load_end)
                else -> ""
            }
        })
    }

}
