package app.dragdrop

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dragdrop.helper.ItemTouchHelperCallback

/**
 * Removes a swiped row from the adapter's items and tells the adapter's moveListener.
 */
class GestureListener<T>(val adapter: DragDropAdapter<T, *>) : ItemTouchHelperCallback.SwipeListener {
    override fun onItemSwiped(position: Int, direction: Int) {
        // NO_POSITION means the holder is no longer bound, so nothing is removed.
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.moveListener?.onItemSwiped(position, item)
    }
}

/**
 * Once a row is let go, the adapter waits for a new long press again.
 */
class ScrollListener(val adapter: DragDropAdapter<*, *>) : ItemTouchHelperCallback.StateListener {
    override fun onStateChanged(actionState: Int, viewHolder: RecyclerView.ViewHolder) {
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.dragState = 1
        }
    }
}

/**
 * Draws the divider of a moving row.
 */
class DataObserver<U : DragDropAdapter.DragDropViewHolder>(val adapter: DragDropAdapter<*, U>) :
    ItemTouchHelperCallback.DrawListener {
    override fun onChildDraw(canvas: Canvas, viewHolder: RecyclerView.ViewHolder) {
        val recyclerView = adapter.recyclerView ?: return
        @Suppress("UNCHECKED_CAST")
        adapter.drawItemDivider(recyclerView, canvas, viewHolder as U)
    }
}
