/*
 * Draws a divider below RecyclerView items according to their view type, using a map from view
 * type to drawable. getItemOffsets reserves the drawable's intrinsic height beneath each matching
 * item, and onDraw paints that drawable into the gap, so both read the same map entry. The
 * adapter's last item gets neither space nor a divider.
 */
package app.storage

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewTypeDividerDecoration(dividerViewTypeMap: Map<Int, Drawable>) : RecyclerView.ItemDecoration() {
    private val dividerDrawables = dividerViewTypeMap

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewType = parent.getLayoutManager()?.getItemViewType(view)
        if (!isLastInGroup(view, parent)) {
            if (viewType != null) {
                if (dividerDrawables[viewType] != null) {
                    // Items whose type is not in the map, or that have no layout manager, keep a
                    // zero offset.
                    outRect.bottom = dividerDrawables[viewType]!!.intrinsicHeight
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Dividers span the RecyclerView's width inside its left and right padding.
        val left = parent.getPaddingLeft()
        val right = parent.getWidth() - parent.getPaddingRight()
        val childCount = parent.getChildCount()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val viewType = parent.getLayoutManager()?.getItemViewType(child)
            val params: RecyclerView.LayoutParams = child.getLayoutParams() as RecyclerView.LayoutParams
            // Drawing stops entirely once the adapter's last item is reached.
            if (isLastInGroup(child, parent)) {
                return
            }
            if (viewType != null) {
                if (dividerDrawables[viewType] != null) {
                    // The divider starts just below the child's bottom margin, filling the gap
                    // that getItemOffsets reserved.
                    val top: Int = child.getBottom() + params.bottomMargin
                    val bottom: Int = top + dividerDrawables[viewType]!!.intrinsicHeight
                    dividerDrawables[viewType]!!.setBounds(left, top, right, bottom)
                    dividerDrawables[viewType]!!.draw(c)
                }
            }
        }
    }

    private fun isLastInGroup(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Needs an attached adapter, because the !! throws when getAdapter() is null. A view with
        // no adapter position (-1) matches only when itemCount is 0.
        return position == parent.getAdapter()!!.itemCount - 1
    }
}
