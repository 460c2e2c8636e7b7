/*
 * Calls RoomController.updateRoom(null) only for errors that isNotFound accepts; all other errors
 * are ignored.
 */
package app.event

import app.flow.isNotFound

object ErrorHandler : io.reactivex.functions.Consumer<Any> {

	override fun accept(t: Any) {
		val throwable = t as Throwable
		if (throwable.isNotFound()) {
			RoomController.updateRoom(null)
		}
	}
}
