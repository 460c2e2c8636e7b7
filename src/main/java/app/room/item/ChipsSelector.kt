/*
 * Selects a room item's players list, which feeds the avatar chips.
 */
package app.room.item

object ChipsSelector : (RoomItemModel) -> List<String> {
    override fun invoke(model: RoomItemModel) = model.players
}
