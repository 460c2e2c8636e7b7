/*
 * Selects a room item's interval, which the row divides by 60000 for its per-round label.
 */
package app.room.item

object ValueSelector : (RoomItemModel) -> Int {
    override fun invoke(model: RoomItemModel) = model.interval
}
