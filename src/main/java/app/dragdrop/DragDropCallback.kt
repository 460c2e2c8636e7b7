package app.dragdrop

import androidx.recyclerview.widget.RecyclerView
import app.dragdrop.helper.ItemTouchHelperCallback

class DragDropCallback<T>(val adapter: DragDropAdapter<T, *>) : ItemTouchHelperCallback.Listener {
    /**
     * Notifies the *swipeListener* that the position in the dataset changed since the swipe.
     *
     * @param initialPosition the initial position of the element in the RecyclerView.
     * @param finalPosition the final position of the element in the RecyclerView.
     */
    override fun onSwiped(initialPosition: Int, finalPosition: Int) {
        // NO_POSITION means the holder is no longer bound, so nothing is reported.
        if (finalPosition == RecyclerView.NO_POSITION) { return }
        val item = adapter.items[finalPosition]
        adapter.swipeListener?.onItemSwiped(initialPosition, finalPosition, item)
    }

    /**
     * Moves the element in the set of data and notifies the *swipeListener* of the move.
     *
     * @param fromPosition the initial position of the element to swap.
     * @param toPosition the position that originally had the other element.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // The item is taken before reordering, so the listener gets the element that moved.
        val item = adapter.items[fromPosition]

        // Update data while moving
        adapter.items[fromPosition].let { fromItem ->
            adapter.items.removeAt(fromPosition)
            // The item is removed, then inserted at toPosition: moving 0 to 2 in [a, b, c] gives
            // [b, c, a], the same order notifyItemMoved shows.
            adapter.items.add(toPosition, fromItem)
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        adapter.swipeListener?.onItemMoved(fromPosition, toPosition, item)
    }
}
