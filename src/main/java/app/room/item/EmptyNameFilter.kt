/*
 * Returns true when a room item's password is empty, which hides the lock icon.
 */
package app.room.item

object EmptyNameFilter : (RoomItemModel) -> Boolean {
    override fun invoke(model: RoomItemModel) = model.password.isEmpty()
}
