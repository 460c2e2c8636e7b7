/*
 * Selects a room item's created date for the row's created label.
 */
package app.room.item

import java.util.Date

object CreatedSelector : (RoomItemModel) -> Date {
    override fun invoke(model: RoomItemModel) = model.created
}
