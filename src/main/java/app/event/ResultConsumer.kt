/*
 * Casts the item to RoomModel and passes it to RoomController.updateRoom.
 */
package app.event

import app.model.room.RoomModel

object ResultConsumer : io.reactivex.functions.Consumer<Any> {

	override fun accept(t: Any) {
		val room = t as RoomModel
		RoomController.updateRoom(room)
	}
}
