/*
 * Binds a row whose layout holds a nested RecyclerView: creating the holder gives that list a
 * horizontal GridLayoutManager once, and each bind swaps in the adapter owned by the row's model.
 */
package app.ui.grid

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store2.ViewModelState
import com.milerix.app.R

open class GridBinder<T, M: ViewModelState> : ItemBinder<T>
        where T : GridModelAdapter<*, M> {

    override fun createViewHolder(itemView: View, parent: ViewGroup) =
        itemView.findViewById<RecyclerView>(R.id.recyclerView).also {
            // Seven spans, which in horizontal orientation are rows; this runs before the
            // superclass builds the holder, and let discards the found list.
            it.layoutManager = GridLayoutManager(itemView.context, 7, GridLayoutManager.HORIZONTAL, false)
        }.let { super.createViewHolder(itemView, parent) }

    /** The grid shows the model's own adapter. */
    override fun bindViewHolder(holder: ItemViewHolder, model: T, position: Int) {
        holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = model.adapter
    }
}
