/*
 * Selects a room item's title, which the row shows with its puzzle name.
 */
package app.room.item

object NameSelector : (RoomItemModel) -> String {
    override fun invoke(model: RoomItemModel) = model.title
}
