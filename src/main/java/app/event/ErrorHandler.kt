package app.event

import app.flow.isNotFound

object ErrorHandler : l4.d.x.e<Any> {

	/**
	 * Any argument that is not a Throwable throws ClassCastException here.
	 */
	override fun a(t: Any) {
		val throwable = t as Throwable
		// Only a not-found error clears the room; other errors are dropped.
		if (throwable.isNotFound()) {
			RoomController.updateRoom(null)
		}
	}
}
