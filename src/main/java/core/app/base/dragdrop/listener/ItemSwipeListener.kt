package core.app.base.dragdrop.listener

/**
 * Told about the drags in a DragDropSwipeRecyclerView: onDragStart on each move while an item is
 * dragged, onDragEnd with the start and end positions when it is dropped.
 */
interface ItemSwipeListener<T> {
    fun onDragStart(oldPosition: Int, position: Int, item: T)
    fun onDragEnd(oldPosition: Int, position: Int, item: T)
}
