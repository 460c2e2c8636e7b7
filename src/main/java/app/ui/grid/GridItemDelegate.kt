package app.ui.grid

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.list.ItemDelegate
import app.store.list.ItemViewHolder
import com.milerix.app.R

/**
 * A row holding a horizontal grid of seven rows, the grid list kept in recyclerView.
 */
abstract class GridItemDelegate : ItemDelegate {

    lateinit var recyclerView: RecyclerView

    /**
     * The layout manager is set before the holder is built.
     */
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder =
        view.findViewById<RecyclerView>(R.id.recyclerView).also {
            this.recyclerView = it
            // In a horizontal GridLayoutManager the span count 7 means 7 rows.
            it.layoutManager = GridLayoutManager(view.context, 7, GridLayoutManager.HORIZONTAL, false)
        }.let { ItemViewHolder(view) }
}
