// Stand-in for DragDropSwipeRecyclerView, the RecyclerView of the drag-and-drop swipe list library
// (not served): only the members this app calls.
package com.milerix.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.dragdrop.DragDropAdapter
import core.app.base.dragdrop.listener.ItemSwipeListener

open class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * How the list is laid out and in which directions its items are dragged and swiped.
     */
    enum class ListOrientation {
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING,
        VERTICAL_LIST_WITH_UNCONSTRAINED_DRAGGING,
        HORIZONTAL_LIST_WITH_HORIZONTAL_DRAGGING,
        HORIZONTAL_LIST_WITH_UNCONSTRAINED_DRAGGING,
        GRID_LIST_WITH_HORIZONTAL_SWIPING,
        GRID_LIST_WITH_VERTICAL_SWIPING
    }

    /** The grid orientations, under the name layouts set them by. */
    object Orientation {
        val GRID_LIST_WITH_HORIZONTAL_SWIPING = ListOrientation.GRID_LIST_WITH_HORIZONTAL_SWIPING
        val GRID_LIST_WITH_VERTICAL_SWIPING = ListOrientation.GRID_LIST_WITH_VERTICAL_SWIPING
    }

    var orientation: ListOrientation? = null

    /** The layout of one item (the layout's item_layout attribute); 0 when the adapter inflates its own. */
    var itemLayoutId: Int = (0 until (attrs?.attributeCount ?: 0)).firstOrNull { attrs!!.getAttributeName(it) == "item_layout" }
        ?.let { attrs!!.getAttributeResourceValue(it, 0) } ?: 0

    var dividerDrawable: Drawable? = null

    var numOfColumnsPerRowInGridList: Int = 1

    private var currentDragListener: ItemSwipeListener<*>? = null

    val dragListener: ItemSwipeListener<*>?
        get() = currentDragListener

    /**
     * Reports the drags of the adapter's items: each move while dragging, and the drop.
     */
    fun <T> setDragListener(listener: ItemSwipeListener<T>) {
        currentDragListener = listener
        @Suppress("UNCHECKED_CAST")
        (adapter as? DragDropAdapter<T, *>)?.swipeListener = object : app.dragdrop.listener.ItemSwipeListener<T> {
            override fun onItemMoved(fromPosition: Int, toPosition: Int, item: T) =
                listener.onDragStart(fromPosition, toPosition, item)

            override fun onItemSwiped(initialPosition: Int, finalPosition: Int, item: T) =
                listener.onDragEnd(initialPosition, finalPosition, item)
        }
    }
}
