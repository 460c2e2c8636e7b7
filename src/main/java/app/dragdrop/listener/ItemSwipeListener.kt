package app.dragdrop.listener

/**
 * Told about an adapter's drags: onItemMoved on each move, onItemSwiped with the start and end
 * positions once the item is dropped.
 */
interface ItemSwipeListener<T> {
    fun onItemSwiped(initialPosition: Int, finalPosition: Int, item: T)
    fun onItemMoved(fromPosition: Int, toPosition: Int, item: T)
}
