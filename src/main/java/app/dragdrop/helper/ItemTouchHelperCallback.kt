package app.dragdrop.helper

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dragdrop.DragDropAdapter
import com.milerix.base.widget.DragDropSwipeRecyclerView
import com.milerix.base.widget.DragDropSwipeRecyclerView.ListOrientation

/**
 * Drives the drags and swipes of a DragDropAdapter's rows: the directions come from the list's
 * orientation, and a row moves only while its holder allows it.
 */
class ItemTouchHelperCallback(
    private val listener: Listener,
    private val swipeListener: SwipeListener,
    private val stateListener: StateListener,
    private val drawListener: DrawListener,
    var recyclerView: DragDropSwipeRecyclerView?
) : ItemTouchHelper.Callback() {

    /** Told about drags: each move, and the drop with the drag's start and end positions. */
    interface Listener {
        fun onSwiped(initialPosition: Int, finalPosition: Int)
        fun onMoved(fromPosition: Int, toPosition: Int)
    }

    /** Told when a row was swiped away. */
    interface SwipeListener {
        fun onItemSwiped(position: Int, direction: Int)
    }

    /** Told when a row starts or stops being dragged or swiped. */
    interface StateListener {
        fun onStateChanged(actionState: Int, viewHolder: RecyclerView.ViewHolder)
    }

    /** Told when a moving row is drawn. */
    interface DrawListener {
        fun onChildDraw(canvas: Canvas, viewHolder: RecyclerView.ViewHolder)
    }

    // Where the current drag started and where the row is now
    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val holder = viewHolder as? DragDropAdapter.DragDropViewHolder ?: return 0
        val all = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        val vertical = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val horizontal = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        val (dragFlags, swipeFlags) = when (this.recyclerView?.orientation) {
            ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING -> vertical to horizontal
            ListOrientation.VERTICAL_LIST_WITH_UNCONSTRAINED_DRAGGING -> all to horizontal
            ListOrientation.HORIZONTAL_LIST_WITH_HORIZONTAL_DRAGGING -> horizontal to vertical
            ListOrientation.HORIZONTAL_LIST_WITH_UNCONSTRAINED_DRAGGING -> all to vertical
            ListOrientation.GRID_LIST_WITH_HORIZONTAL_SWIPING -> all to horizontal
            ListOrientation.GRID_LIST_WITH_VERTICAL_SWIPING -> all to vertical
            null -> 0 to 0
        }
        val canDrag = holder.canDrag?.invoke() ?: false
        val canSwipe = holder.canSwipe?.invoke() ?: false
        return makeMovementFlags(if (canDrag) dragFlags else 0, if (canSwipe) swipeFlags else 0)
    }

    // Drags start from the adapter's own long-press timing, not from ItemTouchHelper's.
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (dragFrom == RecyclerView.NO_POSITION) dragFrom = from
        dragTo = to
        listener.onMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        swipeListener.onItemSwiped(viewHolder.adapterPosition, direction)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        viewHolder?.let { stateListener.onStateChanged(actionState, it) }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A drag that moved the row reports its drop once
        if (dragFrom != RecyclerView.NO_POSITION && dragTo != RecyclerView.NO_POSITION) {
            listener.onSwiped(dragFrom, dragTo)
        }
        dragFrom = RecyclerView.NO_POSITION
        dragTo = RecyclerView.NO_POSITION
        stateListener.onStateChanged(ItemTouchHelper.ACTION_STATE_IDLE, viewHolder)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        drawListener.onChildDraw(c, viewHolder)
    }
}
