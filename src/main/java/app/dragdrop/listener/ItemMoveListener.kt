package app.dragdrop.listener

/**
 * Told when an item was swiped out of an adapter, after it was removed.
 */
interface ItemMoveListener<T> {
    fun onItemSwiped(position: Int, item: T)
}
