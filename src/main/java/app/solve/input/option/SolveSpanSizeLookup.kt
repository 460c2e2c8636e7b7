/*
 * Sizes the cells of the solve grid by reading the fragment's current items and spanCount on each
 * call. Positions past the end of the list get a single cell.
 */
package app.solve.input.option

import androidx.recyclerview.widget.GridLayoutManager
import app.solve.detail.SolveDetailModelHolder

class SolveSpanSizeLookup(private val fragment: SolveListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val items = fragment.getItems()
        // Rows other than solves take the whole line
        return if (position < items.size && items[position] !is SolveDetailModelHolder)
            fragment.spanCount else 1
    }
}
